/*
 * Checks the write-storage permission and, when it is missing, opens PermissionHintActivity so the
 * user can be asked for it.
 */
package com.torroro.rag.model.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.torroro.rag.view.dialog.PermissionHintActivity;

import app.logging.Logger2;
import androidx.core.content.ContextCompat;

public abstract class PermissionUtil {

    public static boolean hasWriteStoragePermission(final Context context) {
        // From Android 10 (Q) on, the method returns true without checking anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Logger2.log("hasWriteStoragePermission above Q");
            return true;
        }
        var hasWriteStoragePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
            // Returns false right after starting the hint screen, without waiting for the user's
            // answer.
            context.startActivity(new Intent(context, PermissionHintActivity.class));
            return false;
        }
        return true;
    }
}
