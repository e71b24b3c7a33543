/*
 * Turns a click into the Integer 1 or 0, depending on whether the radio button in a bottom sheet's
 * binding is checked, so that a click stream can carry the choice on to its consumer. Mode 0 casts
 * the sheet to ProductBottomSheet and any other mode casts it to PayBottomSheet, so the mode must
 * match the sheet's real class.
 */
package com.torroro.rag.view.mine.member;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.reactivex.rxjava3.functions.Function;

public final class CheckedToIntFunction implements Function {
    public final BottomSheetDialogFragment sheet;
    public final int mode;

    public CheckedToIntFunction(BottomSheetDialogFragment bottomSheet, int mode) {
        this.mode = mode;
        this.sheet = bottomSheet;
    }

    @Override
    public final Object apply(Object view) {
        int mode = this.mode;
        int wechat = 0;
        switch (mode) {
            case 0 -> {
                if (((AppCompatRadioButton) ((ProductBottomSheet) this.sheet).binding.radioButton).isChecked()) {
                    wechat = 1;
                }
            }
            default -> {
                if (((AppCompatRadioButton) ((PayBottomSheet) this.sheet).binding.radioButton).isChecked()) {
                    wechat = 1;
                }
            }
        }
        // Autoboxed to Integer; the click value passed in is never read.
        return wechat;
    }
}
