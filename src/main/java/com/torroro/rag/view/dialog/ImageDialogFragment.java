package com.torroro.rag.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.download.list.ClickDispatcher;
import app.media2.AppInitStore;

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.g_2;

import views.ViewFinder;

public class ImageDialogFragment extends StyledDialogFragment {
    public g_2 binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131624074, container, false);
        int id = 2131427566;
        // Required views are looked up in turn. id holds the last one tried, so the exception
        // names the view that is missing.
        ImageView closeButton = (ImageView) ViewFinder.findChildView(2131427566, view);
        if (closeButton != null) {
            id = 2131428667;
            ImageView image = (ImageView) ViewFinder.findChildView(2131428667, view);
            if (image != null) {
                FrameLayout root = (FrameLayout) view;
                binding = new g_2(root, closeButton, image, 12);
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String imageUrl = null;
        // If app init or its image address is null, nothing is loaded, but the close click is
        // still bound.
        if (AppInitStore.getAppInit() != null) {
            imageUrl = AppInitStore.getAppInit().getDownloadCountImageAddress();
        }
        if (imageUrl != null) {
            Glide.with(this).load(imageUrl).into((ImageView) binding.d);
        }

        ((ImageView) binding.c).setOnClickListener(new ClickDispatcher(this, 18));
    }
}
