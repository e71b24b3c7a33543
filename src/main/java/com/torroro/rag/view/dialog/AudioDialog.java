/*
 * Shows a bottom sheet in one of two shapes, chosen by the constructor: a text prompt with three
 * buttons, or a list shown through ItemAdapter with a text view and a button as actions. The two
 * shapes use the fields differently. For the prompt, binding holds a TypeToken and extra holds the
 * inflated views; for the list, binding holds the views and extra holds the second DialogRef.
 * onCreateView inflates and stores the views, onViewCreated fills them and wires throttled clicks
 * to consumers with one index per control, and onDestroyView drops the views again.
 */
package com.torroro.rag.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ItemAdapter;
import com.google.gson.reflect.TypeToken;
import com.torroro.rag.databinding.AudioDialogBinding;
import com.torroro.rag.databinding.DialogAudioBinding;
import com.torroro.rag.model.bean.HttpBeanAppControl;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jakewharton.rxbinding4.view.RxView;
import androidx.viewbinding.ViewBindings;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class AudioDialog extends BottomSheetDialogFragment {
    // 0: text with three buttons, 1: item list with two actions
    public final int variant;
    /**
     * For the list shape this is null until onCreateView and null again after onDestroyView, so it
     * can only be read while the view exists.
     */
    public Object binding;
    /**
     * Holds either the prompt String or the item List, and onViewCreated casts it by variant, so
     * it must match the constructor used.
     */
    public final Object data;
    /**
     * onViewCreated checks only this field to decide whether the sheet closes at once.
     */
    public final Object listener;
    /**
     * For the prompt shape this is null until onCreateView; for the list shape it is set in the
     * constructor and onDestroyView leaves it alone.
     */
    public Object extra;

    /**
     * Resolves to the String/DialogListener constructor, so an instance built this way is always
     * the prompt shape with a null listener.
     */
    public AudioDialog() {
        this(null, null);
    }

    /**
     * List shape. binding stays null here and is filled in onCreateView.
     */
    public AudioDialog(List list, DialogRef dialogRef, DialogRef otherRef) {
        this.variant = 1;
        this.data = list;
        this.listener = dialogRef;
        this.extra = otherRef;
    }

    /**
     * Prompt shape. extra stays null until onCreateView stores the views in it.
     */
    public AudioDialog(String text, DialogListener dialogListener) {
        this.variant = 0;
        // The app-control list type, read by the VIP-info answer (ScreenActionHandler kind 6).
        this.binding = new TypeToken<List<HttpBeanAppControl>>() {};
        this.data = text;
        this.listener = dialogListener;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Any variant other than 0 takes the list layout.
        switch (this.variant) {
            case 0: {
                View inflate = layoutInflater.inflate(2131624079, viewGroup, false);
                // id tracks the lookup in progress, so the exception below names the first view
                // that was not found, not the last one checked.
                int id = 2131428630;
                AppCompatButton firstButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, 2131428630);
                if (firstButton != null) {
                    id = 2131428631;
                    AppCompatButton secondButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, 2131428631);
                    if (secondButton != null) {
                        id = 2131428632;
                        AppCompatButton thirdButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, 2131428632);
                        if (thirdButton != null) {
                            id = 2131428633;
                            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131428633);
                            if (titleText != null) {
                                // The prompt's views go into extra, while binding keeps the
                                // TypeToken set in the constructor.
                                this.extra = new AudioDialogBinding((ConstraintLayout) inflate, firstButton, secondButton, thirdButton, titleText);
                                return inflate;
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns the pending id
                // into a readable name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
            }
            default: {
                View inflate = layoutInflater.inflate(2131624068, viewGroup, false);
                int id = 2131427447;
                AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, 2131427447);
                if (actionButton != null) {
                    id = 2131427448;
                    AppCompatTextView contentText = (AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131427448);
                    if (contentText != null) {
                        id = 2131427449;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131427449);
                        if (recyclerView != null) {
                            id = 2131427450;
                            // This fourth view must be present as well, although the binding does
                            // not take it.
                            if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131427450)) != null) {
                                this.binding = new DialogAudioBinding((LinearLayout) inflate, actionButton, contentText, recyclerView);
                                return inflate;
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
            }
        }
    }

    @Override
    public final void onDestroyView() {
        // Each shape clears only the field that holds its views, so the prompt keeps its TypeToken
        // and the list keeps its second ref.
        switch (this.variant) {
            case 0:
                super.onDestroyView();
                this.extra = null;
                return;
            default:
                super.onDestroyView();
                this.binding = null;
                return;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Recreated by the fragment manager (as on a rotation), the sheet has nothing to show and
        // closes at once; the prompt comes back with the analysis result delivered again to the new
        // activity, and the sound list from the format dialog that comes back with it.
        if (this.listener == null) {
            dismissAllowingStateLoss();
            return;
        }
        // The casts below rely on variant matching the constructor: the prompt expects a String in
        // data and its views in extra.
        switch (this.variant) {
            case 0:
                ((AppCompatTextView) ((AudioDialogBinding) this.extra).titleText).setText((String) this.data);
                // throttleFirst passes the first click and drops further ones for 1000 ms, so a
                // double tap fires once. The indexes go 0 for the second button, 1 for the third
                // and 2 for the first.
                RxView.clicks((AppCompatButton) ((AudioDialogBinding) this.extra).secondButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new MemberClickConsumer(this, 0)).isDisposed();
                RxView.clicks((AppCompatButton) ((AudioDialogBinding) this.extra).thirdButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new MemberClickConsumer(this, 1)).isDisposed();
                RxView.clicks((AppCompatButton) ((AudioDialogBinding) this.extra).firstButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new MemberClickConsumer(this, 2)).isDisposed();
                return;
            default:
                List list = (List) this.data;
                // Uses ItemAdapter mode 0 over the item list, with this sheet passed along.
                ItemAdapter itemAdapter = new ItemAdapter(list, this, 0);
                RecyclerView recyclerView = (RecyclerView) ((DialogAudioBinding) this.binding).recyclerView;
                // Orientation 1 is vertical and not reversed.
                recyclerView.setLayoutManager(new LinearLayoutManager(((LinearLayout) ((DialogAudioBinding) this.binding).root).getContext(), 1, false));
                ((RecyclerView) ((DialogAudioBinding) this.binding).recyclerView).setAdapter(itemAdapter);
                // Clicks on the text view go to index 0 and clicks on the button go to index 1,
                // each limited to one per second.
                RxView.clicks((AppCompatTextView) ((DialogAudioBinding) this.binding).contentText).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new AudioDownloadClickConsumer(this, 0)).isDisposed();
                RxView.clicks((AppCompatButton) ((DialogAudioBinding) this.binding).actionButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new AudioDownloadClickConsumer(this, 1)).isDisposed();
                return;
        }
    }
}
