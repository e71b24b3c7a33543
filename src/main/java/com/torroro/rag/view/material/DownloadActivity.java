/*
 * Shows the download tasks held by the shared ColorPickerBinding manager and starts any pending
 * download group. onCreate checks four required child views, then builds a DownloadTaskAdapter
 * over the manager's task list, registers it on the manager, starts the group parked in
 * MyApplication and binds the list. onDestroy detaches the adapter again, but only while the
 * manager still holds this activity's adapter.
 */
package com.torroro.rag.view.material;

import app.download.list.DownloadTaskAdapter;

import com.torroro.rag.MyApplication;

import app.tools.ExportActionConsumer;

import manager.ColorPickerBinding;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding4.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * 下载列表
 */
public class DownloadActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;

    public DownloadTaskAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(2131623965, null, false);
        // Holds the ID being checked, so after a break it names the first view that was not found.
        int missingId;
        // 逐个查找必需的子视图，缺失时跳出并抛出异常
        lookup:
        {
            missingId = 2131427877;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = 2131427888;
            AppCompatImageButton actionButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, missingId);
            if (actionButton == null) {
                break lookup;
            }
            missingId = 2131427889;
            RecyclerView taskList = (RecyclerView) ViewBindings.findChildViewById(view, missingId);
            if (taskList == null) {
                break lookup;
            }
            missingId = 2131427890;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, missingId) == null) {
                break lookup;
            }

            // The content view is set only once every required child exists; on a miss the
            // inflated tree is dropped and nothing is shown.
            setContentView((ConstraintLayout) view);

            LinearLayoutManager layoutManager = new LinearLayoutManager(DownloadActivity.this);
            DownloadTaskAdapter taskAdapter = new DownloadTaskAdapter();
            taskAdapter.activity = DownloadActivity.this;
            taskAdapter.items = ColorPickerBinding.getInstance().getTasks();
            taskAdapter.clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            adapter = taskAdapter;
            // The adapter is placed on the singleton, so the manager holds a reference to the live
            // list until onDestroy removes it.
            ColorPickerBinding manager = ColorPickerBinding.getInstance(this);
            manager.adapter = taskAdapter;
            // The group MainActivity.startDownload stored in the application is started here, once.
            MyApplication app = MyApplication.getInstance();
            if (app.download != null) {
                manager.startDownload(this, app.download.getLink(), app.download.getResourceDataList());
                // onCreate runs again when the activity is recreated, so clearing the field keeps
                // the same group from being started a second time.
                app.download = null;
            }

            taskList.setLayoutManager(layoutManager);
            taskList.setAdapter(adapter);

            // throttleFirst passes the first click and drops the rest for one second: taps at 0,
            // 400 and 1200 ms are handled at 0 and 1200.
            RxView.clicks(actionButton)
                  .throttleFirst(1000, TimeUnit.MILLISECONDS)
                  .subscribe(new ExportActionConsumer(DownloadActivity.this, 9))
                  .isDisposed();
            return;
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // names the missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    protected void onDestroy() {
        ColorPickerBinding manager = ColorPickerBinding.getInstance();
        // The identity check leaves the manager's adapter alone if a newer DownloadActivity has
        // already replaced it with its own.
        if (adapter != null && manager.adapter == adapter) {
            manager.adapter = null;
        }
        super.onDestroy();
    }
}
