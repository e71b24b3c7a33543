/*
 * Shows a bottom sheet with the formats from one analysis result: video entries, optional VIP
 * entries, and buttons for audio tracks, subtitles and closing. onCreateView binds the views.
 * onViewCreated copies the result's cookie, proto and headers into every video and audio entry,
 * fills the lists, and sets each button's visibility from the data. Clicks go through
 * MenuClickConsumer, which opens AudioDialog or SubtitleDialog with DialogRef wrappers that point
 * back here.
 */
package com.torroro.rag.view.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ItemAdapter;
import com.torroro.rag.model.bean.HttpBeanAnalyzeResolution;
import com.torroro.rag.model.bean.HttpBeanAnalyzeResourceData;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.rag.databinding.DialogResolutionBinding;
import androidx.viewbinding.ViewBindings;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ResolutionDialog extends BottomSheetDialogFragment {
    public DialogResolutionBinding binding;
    public final ResolutionCallback callback;
    public final String description;
    public final HttpBeanAnalyzeResolution resolution;
    /**
     * Preset to the first audio track when any exist; otherwise it stays null.
     */
    public HttpBeanAnalyzeResourceData selectedAudio;
    public HttpBeanAnalyzeResourceData backupData;
    public HttpBeanAnalyzeResourceData videoData;
    public final String title;
    /**
     * Without VIP, the audio button stays visible but is disabled.
     */
    public final boolean vip;

    /**
     * Gives a null resolution and callback, so onViewCreated closes such an instance at once.
     */
    public ResolutionDialog() {
        this(false, null, null, null, null);
    }

    public ResolutionDialog(boolean vip, String description, String title, HttpBeanAnalyzeResolution resolution, ResolutionCallback callback) {
        this.vip = vip;
        this.description = description;
        this.title = title;
        this.resolution = resolution;
        this.callback = callback;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131624080, viewGroup, false);
        // i holds the id being looked up, so the exception names the first view that is missing.
        int i = 2131428639;
        AppCompatButton audioButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, 2131428639);
        if (audioButton != null) {
            i = 2131428640;
            AppCompatButton closeButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, 2131428640);
            if (closeButton != null) {
                i = 2131428641;
                AppCompatButton subtitleButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, 2131428641);
                if (subtitleButton != null) {
                    i = 2131428642;
                    RecyclerView videoList = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131428642);
                    if (videoList != null) {
                        i = 2131428643;
                        RecyclerView vipList = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131428643);
                        if (vipList != null) {
                            i = 2131428644;
                            AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131428644);
                            if (descriptionText != null) {
                                i = 2131428645;
                                // This text view must be present, but the binding does not keep
                                // it.
                                if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131428645)) != null) {
                                    binding = new DialogResolutionBinding((NestedScrollView) inflate, audioButton, closeButton, subtitleButton, videoList, vipList, descriptionText);
                                    return inflate;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed views are not held after the view is gone.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Recreated by the fragment manager (as on a rotation), the dialog has nothing to show and closes
        // at once; the analysis result, delivered again to the new activity, opens a fresh one.
        if (this.callback == null) {
            dismissAllowingStateLoss();
            return;
        }
        HttpBeanAnalyzeResolution httpBeanAnalyzeResolution = this.resolution;
        List<HttpBeanAnalyzeResourceData> video = httpBeanAnalyzeResolution.getVideo();
        // Uses ItemAdapter mode 1 over the video list, with this dialog passed along. The loop
        // below adds data to the same list entries before the adapter is attached.
        ItemAdapter itemAdapter = new ItemAdapter(video, this, 1);
        String str = this.description;
        // A null or empty description leaves the text view as inflated. Flag 0 is the legacy HTML
        // mode.
        if (str != null && !str.isEmpty()) {
            ((AppCompatTextView) this.binding.descriptionText).setText(Html.fromHtml(str, 0));
        }
        // The VIP list becomes visible only when the result carries VIP entries; otherwise its
        // visibility is left as inflated.
        if (httpBeanAnalyzeResolution.getVip() != null && !httpBeanAnalyzeResolution.getVip().isEmpty()) {
            ((RecyclerView) this.binding.vipList).setVisibility(0);
            RecyclerView recyclerView = (RecyclerView) this.binding.vipList;
            recyclerView.setLayoutManager(new LinearLayoutManager(((NestedScrollView) this.binding.root).getContext(), 1, false));
            RecyclerView vipRecyclerView = (RecyclerView) this.binding.vipList;
            FragmentActivity activity = getActivity();
            List<Integer> vip = httpBeanAnalyzeResolution.getVip();
            // This adapter is made with mode 3, and it gets its items and the host activity
            // through fields rather than the constructor.
            ItemAdapter vipAdapter = new ItemAdapter(3);
            vipAdapter.items = vip;
            vipAdapter.activity = activity;
            vipRecyclerView.setAdapter(vipAdapter);
        }
        // Each entry gets the result-wide cookie, proto and headers, so an entry picked from the
        // list holds them itself. For example, a result with three videos and two audio tracks
        // sets them on all five entries.
        for (HttpBeanAnalyzeResourceData videoItem : httpBeanAnalyzeResolution.getVideo()) {
            videoItem.setCookie(httpBeanAnalyzeResolution.getCookie());
            videoItem.setProto(httpBeanAnalyzeResolution.getProto());
            videoItem.setHeaders(httpBeanAnalyzeResolution.getHeaders());
        }
        for (HttpBeanAnalyzeResourceData audioItem : httpBeanAnalyzeResolution.getManyAudio()) {
            audioItem.setCookie(httpBeanAnalyzeResolution.getCookie());
            audioItem.setProto(httpBeanAnalyzeResolution.getProto());
            audioItem.setHeaders(httpBeanAnalyzeResolution.getHeaders());
        }
        RecyclerView videoRecyclerView = (RecyclerView) this.binding.videoList;
        // Orientation 1 is vertical and not reversed.
        videoRecyclerView.setLayoutManager(new LinearLayoutManager(((NestedScrollView) this.binding.root).getContext(), 1, false));
        ((RecyclerView) this.binding.videoList).setAdapter(itemAdapter);
        // When audio tracks are present, the button shows; when there are none, it is gone (8).
        if (httpBeanAnalyzeResolution.getManyAudio() != null && !httpBeanAnalyzeResolution.getManyAudio().isEmpty()) {
            this.selectedAudio = httpBeanAnalyzeResolution.getManyAudio().get(0);
            ((AppCompatButton) this.binding.audioButton).setVisibility(0);
            // A non-VIP user sees the button with another background and a fixed label, but it is
            // disabled, so MenuClickConsumer code 0 never runs for them.
            if (!this.vip) {
                ((AppCompatButton) this.binding.audioButton).setBackgroundResource(2131231452);
                ((AppCompatButton) this.binding.audioButton).setText("选择音频语言(仅限Vip)");
                ((AppCompatButton) this.binding.audioButton).setEnabled(false);
            }
        } else {
            ((AppCompatButton) this.binding.audioButton).setVisibility(8);
        }
        // The subtitle button shows only when sub_list has entries.
        if (httpBeanAnalyzeResolution.getSub_list() != null && !httpBeanAnalyzeResolution.getSub_list().isEmpty()) {
            ((AppCompatButton) this.binding.subtitleButton).setVisibility(0);
        } else {
            ((AppCompatButton) this.binding.subtitleButton).setVisibility(8);
        }
        // Each button lets one click through per 1000 ms. Codes 0, 1 and 2 map to audio, subtitles
        // and close.
        RxView.clicks((AppCompatButton) this.binding.audioButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new MenuClickConsumer(this, 0)).isDisposed();
        RxView.clicks((AppCompatButton) this.binding.subtitleButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new MenuClickConsumer(this, 1)).isDisposed();
        RxView.clicks((AppCompatButton) this.binding.closeButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new MenuClickConsumer(this, 2)).isDisposed();
    }
}
