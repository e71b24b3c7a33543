/*
 * Holds the subtitle dialog's three views so callers reach them by field instead of by lookup. The
 * constructor only stores them, and getRoot hands back the top ConstraintLayout, typed as such
 * rather than as View.
 */
package com.torroro.rag.databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_subtitle (SubtitleDialog): the close button and the subtitle list.
 */
public final class DialogSubtitleBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatButton closeButton;
    public final RecyclerView subtitleList;

    /**
     * Takes views already found in the inflated layout and stores them unchanged; nothing here
     * inflates or looks up a view.
     */
    public DialogSubtitleBinding(ConstraintLayout rootView, AppCompatButton closeButton, RecyclerView subtitleList) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.subtitleList = subtitleList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
