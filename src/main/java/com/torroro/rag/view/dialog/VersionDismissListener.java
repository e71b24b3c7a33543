/*
 * When the update dialog closes with its ignore box ticked, stores that update's version code in
 * the default MMKV store under a fixed key.
 */
package com.torroro.rag.view.dialog;

import android.content.DialogInterface;

import com.torroro.rag.model.bean.HttpBeanAppInit;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.tencent.mmkv.MMKV;

public final class VersionDismissListener implements DialogInterface.OnDismissListener {
    public final UpdateDialog dialog;
    public final HttpBeanAppInit.Update update;

    public VersionDismissListener(UpdateDialog updateDialog, HttpBeanAppInit.Update update) {
        this.dialog = updateDialog;
        this.update = update;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        UpdateDialog updateDialog = this.dialog;
        // If the box is left unticked, nothing is written and any code saved earlier stays.
        if (((MaterialCheckBox) updateDialog.views.ignoreNewVer).isChecked()) {
            MMKV.defaultMMKV().encode("not_show_this_version", this.update.getVersionCode());
        }
    }
}
