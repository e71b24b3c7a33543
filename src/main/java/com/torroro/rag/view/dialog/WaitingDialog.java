/*
 * Transparent, centered waiting dialog: once its view exists, it clears the window's dim-behind
 * flag so the screen behind stays undimmed, and it shows the loading layout at 65% opacity.
 */
package com.torroro.rag.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torroro.rag.databinding.DialogWaitingBinding;

import java.util.Optional;

public class WaitingDialog extends CenterDialog {

    public DialogWaitingBinding binding;


    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogWaitingBinding.inflate(inflater, container);
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // binding is null from here until onCreateView runs again.
        binding = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Optional.ofNullable(getDialog()).ifPresent(dialog -> {
            // getDialog returns null when the fragment is not shown as a dialog, so the flag is
            // cleared only when a dialog exists.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        });
        binding.loadingLayout.setAlpha(0.65f);

    }


}
