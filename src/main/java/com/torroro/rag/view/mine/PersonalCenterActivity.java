/*
 * Profile screen. onCreate binds the layout by hand, gets an activity-scoped
 * PersonalCenterViewModel and observes its user info, save-enabled and waiting values through
 * PersonalCenterObserver codes 0 to 2. It then requests member info and routes nickname edits,
 * back clicks and save clicks to PersonalCenterActionConsumer codes 0 to 2. All of this wiring
 * sits inside the binding block, so a missing view throws before any observer or subscription is
 * set up.
 */
package com.torroro.rag.view.mine;

import androidx.viewbinding.ViewBindings;
import com.torroro.rag.databinding.ActivityPersonalCenterBinding;
import com.torroro.rag.viewmodel.PersonalCenterViewModel;


import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.view.callback.ScreenActionHandler;

import com.google.android.material.textfield.TextInputEditText;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;


import java.util.concurrent.TimeUnit;

import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;






public class PersonalCenterActivity extends AppCompatActivity {
    public PersonalCenterViewModel viewModel;
    public ActivityPersonalCenterBinding binding;

    public static final int DEFAULT_MODE = 0;
    /**
     * Starts empty, so anything that reads it before the first text event sees an empty string.
     */
    public String inputText = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No parent is given because setContentView attaches the root later.
        View root = getLayoutInflater().inflate(2131623973, null, false);
        // Binds the layout's views; on failure reports the id of the first missing one.
        int missingId = 2131428556;
        // Success returns from inside this labeled block, so the code after it runs only when a
        // lookup failed. missingId is stored before each lookup so the exception names the exact
        // view.
        missing: {
            AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(root, missingId);
            if (button == null) break missing;
            missingId = 2131428557;
            if (ViewBindings.findChildViewById(root, missingId) == null) break missing;
            missingId = 2131428558;
            AppCompatImageButton imageButton = (AppCompatImageButton) ViewBindings.findChildViewById(root, missingId);
            if (imageButton == null) break missing;
            missingId = 2131428559;
            TextInputEditText editText = (TextInputEditText) ViewBindings.findChildViewById(root, missingId);
            if (editText == null) break missing;
            missingId = 2131428560;
            if (ViewBindings.findChildViewById(root, missingId) == null) break missing;
            missingId = 2131428561;
            if (ViewBindings.findChildViewById(root, missingId) == null) break missing;
            missingId = 2131428562;
            if (ViewBindings.findChildViewById(root, missingId) == null) break missing;
            missingId = 2131428563;
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(root, missingId);
            if (textView == null) break missing;
            missingId = 2131428564;
            if (ViewBindings.findChildViewById(root, missingId) == null) break missing;
            // The root is cast rather than looked up, so the layout's top-level element must be a
            // ConstraintLayout.
            ConstraintLayout layout = (ConstraintLayout) root;
            binding = new ActivityPersonalCenterBinding(layout, button, imageButton, editText, textView);
            setContentView(layout);
            // Scoped to this activity, the view model survives configuration changes. The
            // observers follow the activity lifecycle and stop when it is destroyed.
            viewModel = new ViewModelProvider(this).get(PersonalCenterViewModel.class);
            viewModel.userInfo.observe(this, new PersonalCenterObserver(this, 0));
            viewModel.saveEnabled.observe(this, new PersonalCenterObserver(this, 1));
            viewModel.waiting.observe(this, new PersonalCenterObserver(this, 2));
            // The member-info result is handled by ScreenActionHandler with code 8.
            AdCallbackAdapter.getInstance().subscribeAsync(
                    ApiClient.apiService.getMemberInfo(),
                    new ScreenActionHandler(this, 8));
            // textChanges emits the current text as soon as it is subscribed, so consumer 0
            // receives the initial field content before any edit.
            RxTextView.textChanges((TextInputEditText) binding.nicknameInput).subscribe(new PersonalCenterActionConsumer(this, 0)).isDisposed();
            RxView.clicks((AppCompatImageButton) binding.backButton).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new PersonalCenterActionConsumer(this, 1)).isDisposed();
            // throttleFirst passes one save click per second, so a quick double tap triggers only
            // one save.
            RxView.clicks((AppCompatButton) binding.saveButton).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new PersonalCenterActionConsumer(this, 2)).isDisposed();
            return;
        }
        // This line is reached only when a required view is missing.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
