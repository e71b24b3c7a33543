/*
 * Activity that opens with no transition animation and immediately launches the system request for
 * the write-storage permission, passing the result to IndexedCallback.
 */
package com.torroro.rag.view.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import callback.IndexedCallback;

import com.torroro.rag.R;

/*
 * 打开后立即申请写存储权限
 * */
public class PermissionHintActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        setContentView(R.layout.dialog_permission);
        // The request is registered in onCreate because registerForActivityResult must be called
        // before the activity is started.
        registerForActivityResult(new ActivityResultContracts.RequestPermission(), new IndexedCallback(this, 23)).launch("android.permission.WRITE_EXTERNAL_STORAGE");
    }
}
