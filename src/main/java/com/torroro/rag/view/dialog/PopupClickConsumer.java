/*
 * Click handler for PopupDialogFragment. Type 0 follows the popup's link and then closes the
 * dialog; any other type only closes it.
 */
package com.torroro.rag.view.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.torroro.rag.model.bean.HttpBeanPopup;
import com.torroro.rag.view.mine.member.VipCenterLauncher;

import kotlin.Unit;

import io.reactivex.rxjava3.functions.Consumer;

public final class PopupClickConsumer implements Consumer<Unit> {
    public final int type;
    public final PopupDialogFragment dialog;

    public PopupClickConsumer(final PopupDialogFragment dialog, final int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void accept(Unit it) {
        switch (this.type) {
            case 0:
                PopupDialogFragment dialog = this.dialog;
                HttpBeanPopup item = dialog.popup;
                String urlType = item.getUrlType();
                // A urlType of "1" opens the VIP center. Any other value, including null, opens
                // the outside link with ACTION_VIEW.
                if ("1".equals(urlType)) {
                    new VipCenterLauncher(dialog.requireActivity()).showAt(null);
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // Uri.parse throws on a null address, so getOutsideChain must return a value
                    // here.
                    Uri uri = Uri.parse(item.getOutsideChain());
                    intent.setData(uri);
                    // Catching the exception lets the dialog still close normally when no app can
                    // handle the link.
                    try {
                        dialog.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app can open this address.
                    }
                }
                dialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
                break;
        }
    }
}
