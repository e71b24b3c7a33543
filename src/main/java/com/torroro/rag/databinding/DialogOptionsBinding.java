/*
 * Keeps the option sheet's views in final fields set once by the constructor. getRoot returns the
 * LinearLayout held as rootView, typed narrowly so callers need no cast.
 */
package com.torroro.rag.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_options: the option sheet's title, divider, list and cancel button.
 */
public final class DialogOptionsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btnCancel;
    public final RecyclerView optionsList;
    /**
     * The divider is a plain View, so only View calls such as setVisibility apply to it without a
     * cast.
     */
    public final View optionDivider;
    public final TextView txtTitle;

    public DialogOptionsBinding(LinearLayout rootView, TextView btnCancel, RecyclerView optionsList, View optionDivider, TextView txtTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.optionsList = optionsList;
        this.optionDivider = optionDivider;
        this.txtTitle = txtTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
