/*
 * Applies PersonalCenterActivity view-model changes to its views, with the action code choosing
 * which value it handles. User info fills the phone and nickname fields, and a Boolean enables or
 * disables the save button. Any other code treats the Boolean as showing or hiding a waiting
 * dialog. That dialog is found by its "WaitingDialog" tag, so show and hide stay paired through
 * the fragment manager instead of through a stored reference.
 */
package com.torroro.rag.view.mine;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import com.torroro.rag.model.bean.HttpBeanUserInfo;
import com.torroro.rag.view.dialog.DimmedDialogFragment;
import com.google.android.material.textfield.TextInputEditText;

public final class PersonalCenterObserver implements Observer {

    public final int action;

    public final PersonalCenterActivity activity;

    public PersonalCenterObserver(PersonalCenterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (action) {
            case 0: {
                HttpBeanUserInfo userInfo = (HttpBeanUserInfo) obj;
                ((AppCompatTextView) activity.binding.phoneText).setText(userInfo.getMobilePhone());
                ((TextInputEditText) activity.binding.nicknameInput).setText(userInfo.getNickname());
                break;
            }
            case 1: {
                // Enabled and clickable are set together, so a disabled button also ignores taps.
                Boolean isBtnEnable = (Boolean) obj;
                ((AppCompatButton) activity.binding.saveButton).setEnabled(isBtnEnable);
                ((AppCompatButton) activity.binding.saveButton).setClickable(isBtnEnable);
                break;
            }
            default: {
                Boolean isShow = (Boolean) obj;
                DimmedDialogFragment dialog =
                        (DimmedDialogFragment) activity.getSupportFragmentManager()
                                .findFragmentByTag("WaitingDialog");
                // Unboxing isShow throws if the value is null. A dialog that is already present is
                // not shown twice, and a missing one is not dismissed.
                if (isShow) {
                    if (dialog == null) {
                        new DimmedDialogFragment().show(activity.getSupportFragmentManager(),
                                "WaitingDialog");
                    }
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                break;
            }
        }
    }

}
