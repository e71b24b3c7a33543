/*
 * Builds a home screen: checks that each expected child view of the inflated layout exists, keeps
 * the main ones in a HomeBinding, and wires a banner and clickable cards. Each card click,
 * throttled to one per second, goes to a consumer holding an integer feature code. openMediaPicker
 * opens a PictureSelector gallery shaped by a code and hands that code to MediaPickCallback.
 * launchFeature takes a code and picked LocalMedia items and usually posts them as a sticky
 * BeanEventClip before starting an editor activity. The shared binding field is set in
 * onCreateView, used by the other methods and cleared in onDestroyView.
 */
package com.torroro.rag.view.home;

import app.tools.ResultHandlerConsumer;
import app.tools.HomeBannerHandler;
import app.tools.GlobalEventConsumer;
import app.tools.HomeMenuClickConsumer;
import app.tools.MediaPickCallback;
import app.tools.UiStateObserver;

import app.media.MediaHelper;

import com.torroro.rag.viewmodel.MainViewModel;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.torroro.rag.model.bean.BeanEventClip;
import com.torroro.rag.model.util.MessageCallback;
import com.torroro.rag.view.rallelor.RalleLorActivity;
import com.google.android.material.divider.MaterialDivider;
import com.jakewharton.rxbinding4.view.RxView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.logging.Logger2;

import app.analytics.Analytics;

import com.torroro.rag.databinding.HomeBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment that also serves as a MessageCallback; the framework calls onCreateView, onViewCreated
 * and onDestroyView in that order for each view it builds, and the static launchFeature and
 * openMediaPicker are entry points for code that holds this fragment.
 */
public class HomeFragment extends Fragment implements MessageCallback {

    /**
     * Set only after all 53 looked-up child views were found, and reset to null in onDestroyView;
     * it is public, so code outside the class reaches the views through it and must check it for
     * null outside the view's lifetime, as launchFeature does.
     */
    public HomeBinding binding;

    /**
     * Null until onViewCreated assigns it, so onMessage expects onViewCreated to have run; its
     * uiState feeds UiStateObserver and its loading flag is cleared by onMessage.
     */
    public MainViewModel viewModel;

    /**
     * Looks up 53 child ids in a fixed order, 2131428085 through 2131428137, each inside the
     * previous check. The first null lookup falls out of the nesting with i still holding that id,
     * so the exception names exactly the first missing view and later ids are never looked up.
     * Only the banner and the twelve layouts 2131428086 and 2131428088 to 2131428098 reach
     * HomeBinding; every other lookup is a presence check whose result is dropped.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: with true, inflate would return the container rather than the
        // layout root, so the NestedScrollView cast below would fail, and the framework attaches
        // the returned view itself.
        View inflate = inflater.inflate(2131624104, container, false);
        // Every view of the layout must be present; i tracks the id reported when one is missing
        int i = 2131428085;
        // The banner is the first required view; if it is absent, i still equals its own id from
        // the line above, so the message names the banner.
        XBanner xBanner = (XBanner) ViewBindings.findChildViewById(inflate, 2131428085);
        if (xBanner != null) {
            i = 2131428086;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131428086);
            if (constraintLayout != null) {
                i = 2131428087;
                // This layout is only checked for presence and is not passed to HomeBinding, so
                // deleting it from the layout still aborts creation although no field refers to
                // it.
                if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131428087)) != null) {
                    i = 2131428088;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131428088);
                    if (constraintLayout2 != null) {
                        i = 2131428089;
                        ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131428089);
                        if (constraintLayout3 != null) {
                            i = 2131428090;
                            ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131428090);
                            if (constraintLayout4 != null) {
                                i = 2131428091;
                                ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131428091);
                                if (constraintLayout5 != null) {
                                    i = 2131428092;
                                    ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131428092);
                                    if (constraintLayout6 != null) {
                                        i = 2131428093;
                                        ConstraintLayout constraintLayout7 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131428093);
                                        if (constraintLayout7 != null) {
                                            i = 2131428094;
                                            ConstraintLayout constraintLayout8 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131428094);
                                            if (constraintLayout8 != null) {
                                                i = 2131428095;
                                                ConstraintLayout constraintLayout9 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131428095);
                                                if (constraintLayout9 != null) {
                                                    i = 2131428096;
                                                    ConstraintLayout constraintLayout10 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131428096);
                                                    if (constraintLayout10 != null) {
                                                        i = 2131428097;
                                                        ConstraintLayout constraintLayout11 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131428097);
                                                        if (constraintLayout11 != null) {
                                                            i = 2131428098;
                                                            ConstraintLayout constraintLayout12 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131428098);
                                                            if (constraintLayout12 != null) {
                                                                i = 2131428099;
                                                                // From here on, the image views, dividers and text
                                                                // views only have to exist; their references are
                                                                // discarded and none reaches HomeBinding.
                                                                if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131428099)) != null) {
                                                                    i = 2131428100;
                                                                    if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131428100)) != null) {
                                                                        i = 2131428101;
                                                                        if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131428101)) != null) {
                                                                            i = 2131428102;
                                                                            if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131428102)) != null) {
                                                                                i = 2131428103;
                                                                                if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131428103)) != null) {
                                                                                    i = 2131428104;
                                                                                    if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131428104)) != null) {
                                                                                        i = 2131428105;
                                                                                        if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131428105)) != null) {
                                                                                            i = 2131428106;
                                                                                            if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131428106)) != null) {
                                                                                                i = 2131428107;
                                                                                                if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131428107)) != null) {
                                                                                                    i = 2131428108;
                                                                                                    if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131428108)) != null) {
                                                                                                        i = 2131428109;
                                                                                                        if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131428109)) != null) {
                                                                                                            i = 2131428110;
                                                                                                            // Eight dividers, ids 2131428110 through 2131428117,
                                                                                                            // follow the eleven image views; a view with the
                                                                                                            // right id but another class fails its cast with
                                                                                                            // ClassCastException instead of reaching the
                                                                                                            // NullPointerException below.
                                                                                                            if (((MaterialDivider) ViewBindings.findChildViewById(inflate, 2131428110)) != null) {
                                                                                                                i = 2131428111;
                                                                                                                if (((MaterialDivider) ViewBindings.findChildViewById(inflate, 2131428111)) != null) {
                                                                                                                    i = 2131428112;
                                                                                                                    if (((MaterialDivider) ViewBindings.findChildViewById(inflate, 2131428112)) != null) {
                                                                                                                        i = 2131428113;
                                                                                                                        if (((MaterialDivider) ViewBindings.findChildViewById(inflate, 2131428113)) != null) {
                                                                                                                            i = 2131428114;
                                                                                                                            if (((MaterialDivider) ViewBindings.findChildViewById(inflate, 2131428114)) != null) {
                                                                                                                                i = 2131428115;
                                                                                                                                if (((MaterialDivider) ViewBindings.findChildViewById(inflate, 2131428115)) != null) {
                                                                                                                                    i = 2131428116;
                                                                                                                                    if (((MaterialDivider) ViewBindings.findChildViewById(inflate, 2131428116)) != null) {
                                                                                                                                        i = 2131428117;
                                                                                                                                        if (((MaterialDivider) ViewBindings.findChildViewById(inflate, 2131428117)) != null) {
                                                                                                                                            i = 2131428118;
                                                                                                                                            // The last group is twenty text views, 2131428118
                                                                                                                                            // through 2131428137; all 53 lookups must succeed
                                                                                                                                            // before binding is assigned.
                                                                                                                                            if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131428118)) != null) {
                                                                                                                                                i = 2131428119;
                                                                                                                                                if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131428119)) != null) {
                                                                                                                                                    i = 2131428120;
                                                                                                                                                    if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131428120)) != null) {
                                                                                                                                                        i = 2131428121;
                                                                                                                                                        if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131428121)) != null) {
                                                                                                                                                            i = 2131428122;
                                                                                                                                                            if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131428122)) != null) {
                                                                                                                                                                i = 2131428123;
                                                                                                                                                                if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131428123)) != null) {
                                                                                                                                                                    i = 2131428124;
                                                                                                                                                                    if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131428124)) != null) {
                                                                                                                                                                        i = 2131428125;
                                                                                                                                                                        if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131428125)) != null) {
                                                                                                                                                                            i = 2131428126;
                                                                                                                                                                            if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131428126)) != null) {
                                                                                                                                                                                i = 2131428127;
                                                                                                                                                                                if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131428127)) != null) {
                                                                                                                                                                                    i = 2131428128;
                                                                                                                                                                                    if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131428128)) != null) {
                                                                                                                                                                                        i = 2131428129;
                                                                                                                                                                                        if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131428129)) != null) {
                                                                                                                                                                                            i = 2131428130;
                                                                                                                                                                                            if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131428130)) != null) {
                                                                                                                                                                                                i = 2131428131;
                                                                                                                                                                                                if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131428131)) != null) {
                                                                                                                                                                                                    i = 2131428132;
                                                                                                                                                                                                    if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131428132)) != null) {
                                                                                                                                                                                                        i = 2131428133;
                                                                                                                                                                                                        if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131428133)) != null) {
                                                                                                                                                                                                            i = 2131428134;
                                                                                                                                                                                                            if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131428134)) != null) {
                                                                                                                                                                                                                i = 2131428135;
                                                                                                                                                                                                                if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131428135)) != null) {
                                                                                                                                                                                                                    i = 2131428136;
                                                                                                                                                                                                                    if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131428136)) != null) {
                                                                                                                                                                                                                        i = 2131428137;
                                                                                                                                                                                                                        if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131428137)) != null) {
                                                                                                                                                                                                                            // The cast assumes the layout's top element is a
                                                                                                                                                                                                                            // NestedScrollView; the binding receives the root
                                                                                                                                                                                                                            // and thirteen child views in this fixed order, so
                                                                                                                                                                                                                            // any change to HomeBinding's constructor has to be
                                                                                                                                                                                                                            // matched in this argument list.
                                                                                                                                                                                                                            this.binding = new HomeBinding((NestedScrollView) inflate, xBanner, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout5, constraintLayout6, constraintLayout7, constraintLayout8, constraintLayout9, constraintLayout10, constraintLayout11, constraintLayout12);
                                                                                                                                                                                                                            // Returning the root hands it to the fragment
                                                                                                                                                                                                                            // framework, which attaches it and then calls
                                                                                                                                                                                                                            // onViewCreated with binding already set.
                                                                                                                                                                                                                            return inflate;
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id left in i into
        // its package:type/name form, so a missing banner gives a message ending in the banner's
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Clears binding after the superclass call so the fragment, which can outlive its view while
     * on the back stack, no longer holds the destroyed view hierarchy.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Any later call into launchFeature returns early because of this null.
        this.binding = null;
    }

    /**
     * Runs after onCreateView returned, so binding is non-null here. Wires the banner first, then
     * the twelve throttled card clicks, then obtains the view model and starts observing its ui
     * state.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Alpha transition between banner pages; the placeholder resource is stretched to the
        // banner's bounds with FIT_XY, ignoring aspect ratio, until real images load.
        this.binding.banner.setPageTransformer(Transformer.Alpha);
        this.binding.banner.setBannerPlaceholderImg(2131231373, ImageView.ScaleType.FIT_XY);
        // Separate HomeBannerHandler instances handle image loading and item clicks; both receive
        // this fragment.
        this.binding.banner.loadImage(new HomeBannerHandler(this));
        this.binding.banner.setOnItemClickListener(new HomeBannerHandler(this));
        // throttleFirst passes a click and drops any others in the following 1000 ms: taps at 0,
        // 300 and 1200 ms yield clicks at 0 and 1200. The event card goes to GlobalEventConsumer
        // with argument 0 and does not receive this fragment.
        RxView.clicks(this.binding.cardEvent).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new GlobalEventConsumer(0)).isDisposed();
        // Each action card passes its own integer code to HomeMenuClickConsumer; the code is fixed
        // per card, so the order of these lines does not affect which code a card sends.
        RxView.clicks(this.binding.cardAction10).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new HomeMenuClickConsumer(this, 10)).isDisposed();
        RxView.clicks(this.binding.cardAction0).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new HomeMenuClickConsumer(this, 0)).isDisposed();
        RxView.clicks(this.binding.cardAction1).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new HomeMenuClickConsumer(this, 1)).isDisposed();
        RxView.clicks(this.binding.cardAction2).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new HomeMenuClickConsumer(this, 2)).isDisposed();
        RxView.clicks(this.binding.cardAction3).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new HomeMenuClickConsumer(this, 3)).isDisposed();
        RxView.clicks(this.binding.cardAction4).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new HomeMenuClickConsumer(this, 4)).isDisposed();
        RxView.clicks(this.binding.cardAction5).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new HomeMenuClickConsumer(this, 5)).isDisposed();
        RxView.clicks(this.binding.cardAction6).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new HomeMenuClickConsumer(this, 6)).isDisposed();
        RxView.clicks(this.binding.cardAction7).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new HomeMenuClickConsumer(this, 7)).isDisposed();
        RxView.clicks(this.binding.cardAction8).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new HomeMenuClickConsumer(this, 8)).isDisposed();
        // Each card has its own observable and therefore its own one-second window, so quick taps
        // on two different cards both get through.
        RxView.clicks(this.binding.cardAction9).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new HomeMenuClickConsumer(this, 9)).isDisposed();
        // The view model is scoped to the hosting activity
        FragmentActivity activity = requireActivity();
        // The provider is built from the activity, not the fragment. A new fragment view after
        // recreation therefore gets the same view model instance while the activity lives, and
        // any other code that asks the activity's provider for MainViewModel gets it too.
        MainViewModel homeViewModel = new ViewModelProvider(activity).get(MainViewModel.class);
        // Stored before observing, so viewModel is already set whenever the observer or onMessage
        // runs afterwards.
        this.viewModel = homeViewModel;
        // Observing with getViewLifecycleOwner ties the observer to this view: LiveData removes it
        // when the view is destroyed and a new one is added in the next onViewCreated, so no state
        // is delivered while binding is null. UiStateObserver receives this fragment and the value
        // 0.
        homeViewModel.uiState.observe(getViewLifecycleOwner(), new UiStateObserver(this, 0));
    }

    /**
     * Ends a loading state by setting the view model's loading flag to false before showing the
     * message as a toast on the root view's context. It reads viewModel and binding directly, so
     * it expects to be called between onViewCreated and onDestroyView.
     */
    @Override
    public final void onMessage(String str) {
        this.viewModel.loading.setValue(Boolean.FALSE);
        Logger2.showToast(this.binding.root.getContext(), str);
    }

    // Opens the editor screen for the picked media; i is the feature code used when picking
    public static void launchFeature(HomeFragment homeFragment, int i, ArrayList arrayList) {
        // Guard for calls that arrive after onDestroyView, when binding is null; the picked list
        // is then dropped without posting an event or starting a screen. The root view's context
        // serves every Intent and toast below.
        if (homeFragment.binding == null || homeFragment.binding.root.getContext() == null) {
            return;
        }
        // Codes match those of openMediaPicker. Codes 1 to 6 and 12 share one pattern: post the
        // list as a sticky BeanEventClip, then start the matching activity. Because postSticky
        // keeps the latest event of that type, the started activity can receive the list after it
        // registers; a later pick replaces it, so after code 1 then code 2 only code 2's list
        // remains. Codes 7, 8 and 13 take other routes, and 9, 10, 11 or any other value start
        // nothing.
        switch (i) {
            case 1:
                // Code 1 opens the doodle screen; code 2 below opens the watermark screen with the
                // same hand-over.
                EventBus.getDefault().postSticky(new BeanEventClip(arrayList));
                homeFragment.startActivity(new Intent(homeFragment.binding.root.getContext(), PictureDoodleActivity.class));
                return;
            case 2:
                EventBus.getDefault().postSticky(new BeanEventClip(arrayList));
                homeFragment.startActivity(new Intent(homeFragment.binding.root.getContext(), PictureWatermarkActivity.class));
                return;
            case 3:
                EventBus.getDefault().postSticky(new BeanEventClip(arrayList));
                // Codes 3 to 6 each hand the list over the same way; only the started activity
                // differs.
                homeFragment.startActivity(new Intent(homeFragment.binding.root.getContext(), VideoCropSizeActivity.class));
                return;
            case 4:
                EventBus.getDefault().postSticky(new BeanEventClip(arrayList));
                homeFragment.startActivity(new Intent(homeFragment.binding.root.getContext(), VideoCropDurationActivity.class));
                return;
            case 5:
                EventBus.getDefault().postSticky(new BeanEventClip(arrayList));
                homeFragment.startActivity(new Intent(homeFragment.binding.root.getContext(), VideoRemovalDebrisActivity.class));
                return;
            case 6:
                EventBus.getDefault().postSticky(new BeanEventClip(arrayList));
                // When the list comes from openMediaPicker(6), the selector allowed only videos up
                // to 15 seconds.
                homeFragment.startActivity(new Intent(homeFragment.binding.root.getContext(), VideoToGifActivity.class));
                return;
            case 7:
                try {
                    // Code 7 inspects the first picked video before handing it over: it opens the
                    // media, reads whether an audio track is reported, and only then posts the
                    // list and starts VideoShiftActivity. An empty list fails at get(0) with
                    // IndexOutOfBoundsException, which the RuntimeException branch turns into a
                    // toast.
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    String hasAudio;
                    try {
                        // A plain path parses to a Uri without a scheme, which
                        // setDataSource(Context, Uri) opens as a file; a content URI is opened
                        // through the content resolver.
                        mediaMetadataRetriever.setDataSource(homeFragment.binding.root.getContext(), Uri.parse(((LocalMedia) arrayList.get(0)).getPath()));
                        // Only videos with an audio track can be speed-shifted
                        hasAudio = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
                    } finally {
                        // release is called on every SDK level, whether opening the source
                        // succeeded or not.
                        mediaMetadataRetriever.release();
                    }
                    // extractMetadata for the audio key returns a value when an audio track exists
                    // and null otherwise, so a silent video takes the toast branch and no event is
                    // posted.
                    if (hasAudio != null) {
                        EventBus.getDefault().postSticky(new BeanEventClip(arrayList));
                        homeFragment.startActivity(new Intent(homeFragment.binding.root.getContext(), VideoShiftActivity.class));
                        // The analytics event is logged only after the activity was asked to
                        // start, so a rejected video or failed extraction records nothing.
                        Analytics.logEvent("video_speed_export");
                        return;
                    } else {
                        // Returns without posting, so any earlier sticky BeanEventClip stays in
                        // place.
                        Logger2.showToast(homeFragment.binding.root.getContext(), "请选择带音频的视频");
                        return;
                    }
                } catch (IOException | RuntimeException e) {
                    // An IOException or runtime failure from this block does not propagate; the
                    // user sees a toast with the exception message appended and no screen starts.
                    Logger2.showToast(homeFragment.binding.root.getContext(), "提取异常：" + e.getMessage());
                    return;
                }
            case 8:
                // Code 8 posts no event here; Observable.just(1) with observeOn(mainThread) defers
                // ResultHandlerConsumer to a later main-thread message, so it runs after
                // launchFeature has returned, holding the fragment, the value 0 and the list.
                Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultHandlerConsumer(homeFragment, 0, arrayList)).isDisposed();
                return;
            case 9:
            default:
                return;
            case 10:
            case 11:
                return;
            case 12:
                // Code 12 follows the sticky-event pattern and opens the mirror screen.
                EventBus.getDefault().postSticky(new BeanEventClip(arrayList));
                homeFragment.startActivity(new Intent(homeFragment.binding.root.getContext(), VideoMirrorSymmetryActivity.class));
                return;
            case 13:
                // Code 13 does not use the event bus: it passes one path string as the video_path
                // extra, so only the first picked item reaches RalleLorActivity.
                Intent intent = new Intent(homeFragment.binding.root.getContext(), RalleLorActivity.class);
                if (arrayList != null && arrayList.get(0) != null) {
                    // getRealPath is preferred; an item whose real path is null sends its getPath
                    // value instead.
                    String realPath = ((LocalMedia) arrayList.get(0)).getRealPath();
                    if (realPath == null) {
                        realPath = ((LocalMedia) arrayList.get(0)).getPath();
                    }
                    Logger2.log("video mosaic path: " + realPath);
                    intent.putExtra("video_path", realPath);
                    homeFragment.startActivity(intent);
                    return;
                }
                // Reached when the list is null or its first element is null; the user sees a
                // toast and no screen starts.
                Logger2.showToast(homeFragment.binding.root.getContext(), "视频选择错误，请重试");
                return;
        }
    }

    /**
     * Opens a PictureSelector gallery for feature code i and passes i, with a selector kind, to
     * MediaPickCallback, which receives the result. Kind 0 is the image pick for codes 1 and 2,
     * kind 1 the plain video pick, kind 2 the 15-second video pick for code 6 and kind 3 the
     * two-video pick for code 10. Each variant hides the camera entry and uses the shared engine
     * and a MediaHelper(2) permission description listener.
     */
    public final void openMediaPicker(final int i) {
        // One engine is fetched per call and given to whichever gallery is built below, where
        // PictureSelector uses it to load thumbnails.
        MediaHelper engine = MediaHelper.getImageEngine();
        switch (i) {
            case 1:
            case 2:
                // One image at a time: isDirectReturnSingle(true) returns as soon as an item is
                // chosen instead of waiting for confirmation, and isFilterSizeDuration(true)
                // applies the picker's size and duration filters.
                PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setImageEngine(engine).setSelectionMode(1).setPermissionDescriptionListener(new MediaHelper(2)).isDisplayCamera(false).isDirectReturnSingle(true).isFilterSizeDuration(true).forResult(new MediaPickCallback(this, i, 0));
                return;
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
            case 11:
            case 12:
            case 13:
                // Nine codes share this video pick with the same options as the image pick but a
                // video mime filter; only the forwarded code differs.
                PictureSelector.create(this).openGallery(SelectMimeType.ofVideo()).setImageEngine(engine).setSelectionMode(1).setPermissionDescriptionListener(new MediaHelper(2)).isDisplayCamera(false).isDirectReturnSingle(true).isFilterSizeDuration(true).forResult(new MediaPickCallback(this, i, 1));
                return;
            case 6:
                // Code 6 adds setSelectMaxDurationSecond(15): a 12-second clip qualifies, a
                // 20-second one does not.
                PictureSelector.create(this).openGallery(SelectMimeType.ofVideo()).setImageEngine(engine).setSelectionMode(1).setPermissionDescriptionListener(new MediaHelper(2)).isDisplayCamera(false).isDirectReturnSingle(true).isFilterSizeDuration(true).setSelectMaxDurationSecond(15).forResult(new MediaPickCallback(this, i, 2));
                return;
            case 10:
                // Code 10 sets both minimum and maximum video count to 2, so a completed pick
                // holds exactly two videos; without isDirectReturnSingle the user confirms after
                // choosing both.
                PictureSelector.create(this).openGallery(SelectMimeType.ofVideo()).setImageEngine(engine).isFilterSizeDuration(true).setPermissionDescriptionListener(new MediaHelper(2)).isDisplayCamera(false).setMinVideoSelectNum(2).setMaxVideoSelectNum(2).forResult(new MediaPickCallback(this, i, 3));
                return;
            // Any other code, including 0, opens nothing and creates no callback.
            default:
                return;
        }
    }
}
