/*
 * Shows a dialog fragment built from the waiting-layout binding, with its loading layout drawn at
 * 65% opacity. onViewCreated passes the dialog, when there is one, to a consumer.
 */
package com.torroro.rag.view.dialog;

import app.tools.MultiActionConsumer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torroro.rag.databinding.DialogWaitingBinding;

import java.util.Optional;

public class DimmedDialogFragment extends StyledDialogFragment {

    public DialogWaitingBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        binding = DialogWaitingBinding.inflate(inflater, container);
        return binding.rootLayout;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropped once the view is gone, so binding is only usable between onCreateView and
        // onDestroyView.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // getDialog can return null, and then the consumer is not run.
        Optional.ofNullable(getDialog())
                .ifPresent(new MultiActionConsumer(6));
        binding.loadingLayout.setAlpha(0.65F);
    }

}
