/*
 * Keeps the subtitle time dialog's views in final fields that the constructor sets once. The start
 * and the end each have separate hour, minute, second and millisecond boxes, and there is a
 * confirm text view. getRoot returns the ConstraintLayout typed as such.
 */
package com.torroro.rag.databinding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_subtitle_time (SubtitleEditDialog): a line's start and end, each as hour, minute,
 * second and millisecond fields, and the confirm button.
 */
public final class SubtitleTimeDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Each end field pairs with the start field of the same unit. Whoever reads them rebuilds one
     * time from four boxes per side.
     */
    public final EditText endHour;
    public final EditText endMinute;
    public final EditText endMillis;
    public final EditText endSecond;
    /**
     * A TextView, not a button, used as the confirm action.
     */
    public final TextView confirm;
    public final EditText startHour;
    public final EditText startMinute;
    public final EditText startMillis;
    public final EditText startSecond;

    /**
     * Order is end first, then confirm, then start, and within each side hour, minute, millis,
     * second, with millis before second. All eight boxes are EditText, so a call written in
     * start-then-end or h-m-s-ms order compiles but swaps start with end or seconds with
     * milliseconds.
     */
    public SubtitleTimeDialogBinding(ConstraintLayout rootView, EditText endHour, EditText endMinute, EditText endMillis,
                                     EditText endSecond, TextView confirm, EditText startHour, EditText startMinute,
                                     EditText startMillis, EditText startSecond) {
        this.rootView = rootView;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.endMillis = endMillis;
        this.endSecond = endSecond;
        this.confirm = confirm;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.startMillis = startMillis;
        this.startSecond = startSecond;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
