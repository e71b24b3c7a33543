package com.torroro.rag.view.dialog;

import app.tools.MultiActionConsumer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.messaging.s_2;

import java.util.Optional;

public class DimmedDialogFragment extends StyledDialogFragment {

    public s_2 binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        binding = s_2.u(inflater, container);
        return (ConstraintLayout) binding.b;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Optional.ofNullable(getDialog())
                .ifPresent(new MultiActionConsumer(6));
        ((ConstraintLayout) binding.d).setAlpha(0.65F);
    }

}
