/*
 * Dialog fragment that shows one image from the app init data, with a close button. onCreateView
 * inflates the layout and binds the close and image views by hand. onViewCreated then loads the
 * image address through Glide and wires up the close button, while StyledDialogFragment.onStart
 * handles the window.
 */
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
import com.torroro.rag.databinding.DialogImageBinding;

import androidx.viewbinding.ViewBindings;

public class ImageDialogFragment extends StyledDialogFragment {
    public DialogImageBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131624074, container, false);
        // id tracks the view currently being looked up, so the exception names the first required
        // view that is missing.
        int id = 2131427566;
        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, 2131427566);
        if (closeButton != null) {
            id = 2131428667;
            ImageView image = (ImageView) ViewBindings.findChildViewById(view, 2131428667);
            if (image != null) {
                FrameLayout root = (FrameLayout) view;
                binding = new DialogImageBinding(root, closeButton, image);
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
        if (AppInitStore.getAppInit() != null) {
            imageUrl = AppInitStore.getAppInit().getDownloadCountImageAddress();
        }
        // With no init data or no address, the image stays empty but the dialog is still shown.
        if (imageUrl != null) {
            Glide.with(this).load(imageUrl).into(binding.image);
        }

        // The close button's click goes to a ClickDispatcher bound to this fragment.
        binding.close.setOnClickListener(new ClickDispatcher(this, 18));
    }
}
