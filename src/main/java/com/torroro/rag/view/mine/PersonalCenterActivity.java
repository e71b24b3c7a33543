package com.torroro.rag.view.mine;

import activitybinding.ActivityPersonalCenterBinding;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.view.callback.ScreenActionHandler;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.messaging.s_2;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;

import creation.CreationExtras;

import java.util.concurrent.TimeUnit;

import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;

import provider.ViewModelHelper;

import runtime.Intrinsics;
import runtime.KClass;
import runtime.Reflection;

import app.media3.MediaUtils;

import viewbinding.ViewBindings;

import viewmodel.PersonalCenterViewModel;

/**
 * Personal-centre screen. Its view model, text input and two buttons are wired in onCreate.
 */
public class PersonalCenterActivity extends AppCompatActivity {
    public PersonalCenterViewModel viewModel;
    public ActivityPersonalCenterBinding binding;

    public static final int DEFAULT_MODE = 0;
    public String inputText = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It is inflated without a parent, so setContentView supplies the root's layout
        // parameters.
        View root = getLayoutInflater().inflate(2131623973, null, false);
        // Binds the layout's views; on failure reports the id of the first missing one.
        int missingId = 2131428556;
        // Every null check breaks to the throw below, with missingId naming the view that was not
        // found.
        missing: {
            AppCompatButton button = (AppCompatButton) ViewBindings.findChild(missingId, root);
            if (button == null) break missing;
            missingId = 2131428557;
            if (ViewBindings.findChild(missingId, root) == null) break missing;
            missingId = 2131428558;
            AppCompatImageButton imageButton = (AppCompatImageButton) ViewBindings.findChild(missingId, root);
            if (imageButton == null) break missing;
            missingId = 2131428559;
            TextInputEditText editText = (TextInputEditText) ViewBindings.findChild(missingId, root);
            if (editText == null) break missing;
            missingId = 2131428560;
            if (ViewBindings.findChild(missingId, root) == null) break missing;
            missingId = 2131428561;
            if (ViewBindings.findChild(missingId, root) == null) break missing;
            missingId = 2131428562;
            if (ViewBindings.findChild(missingId, root) == null) break missing;
            missingId = 2131428563;
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChild(missingId, root);
            if (textView == null) break missing;
            missingId = 2131428564;
            if (ViewBindings.findChild(missingId, root) == null) break missing;
            // The inflated root must itself be a ConstraintLayout; any other root type fails this
            // cast.
            ConstraintLayout layout = (ConstraintLayout) root;
            binding = new ActivityPersonalCenterBinding(layout, button, imageButton, editText, textView, 10);
            setContentView(layout);
            // The view model is scoped to this activity's store, so it survives configuration
            // changes.
            ViewModelStore store = getViewModelStore();
            ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
            CreationExtras extras = getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullParameter(store, "store");
            Intrinsics.checkNotNullParameter(factory, "factory");
            s_2 provider = ViewModelHelper.createProvider(extras, "defaultCreationExtras", store, factory, extras);
            KClass modelClass = Reflection.getOrCreateKotlinClass(PersonalCenterViewModel.class);
            String qualifiedName = MediaUtils.qualifiedNameOf(modelClass);
            if (qualifiedName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            viewModel = (PersonalCenterViewModel) provider.r(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
            // Observers are tied to the activity lifecycle and are removed when it is destroyed.
            viewModel.result.observe(this, new PersonalCenterObserver(this, 0));
            viewModel.state.observe(this, new PersonalCenterObserver(this, 1));
            viewModel.message.observe(this, new PersonalCenterObserver(this, 2));
            // User info is requested once per onCreate, including after a recreation.
            AdCallbackAdapter.getInstance().subscribeAsync(
                    ApiClient.service.fetchUserInfo(),
                    new ScreenActionHandler(this, 8));
            // textChanges emits the current text as soon as it is subscribed, then every edit.
            RxTextView.textChanges((TextInputEditText) binding.editText).subscribe(new PersonalCenterAction(this, 0)).isDisposed();
            // throttleFirst drops repeated taps within one second of the first.
            RxView.clicks((AppCompatImageButton) binding.imageButton).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new PersonalCenterAction(this, 1)).isDisposed();
            RxView.clicks((AppCompatButton) binding.button).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new PersonalCenterAction(this, 2)).isDisposed();
            return;
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
