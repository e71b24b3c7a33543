/*
 * Serves as one of two callbacks, chosen by the constructor used. Variant 0 receives a title,
 * picks the first video with that item title, fills in audio and subtitle URLs when that video is
 * video-only, records the pick, shows the progress dialog, stores the one-item list under the key
 * and launches the download coroutine. Variant 1 receives an entry, sets the boolean ref and
 * passes on the slice of the list from a running start index up to that entry.
 */
package app.subtitle;

import android.os.Bundle;

import com.torroro.rag.model.bean.HttpBeanAnalyzeResolution;
import com.torroro.rag.model.bean.HttpBeanAnalyzeResourceData;
import com.torroro.rag.view.dialog.LoadingPopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.download.ColorPickerBinding;
import com.google.gson.Gson;
import app.logging.Logger2;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DownloadSelectionAction implements Function1 {
    // 0: start downloading the selected video, otherwise: add a back stack entry
    public final int variant;

    /**
     * Each of these fields holds a different type per variant, so every cast in invoke must match
     * the constructor that set it.
     */
    public final Serializable holder;
    public final Object resolution;
    public final Serializable items;

    public final Object argument;
    public final Object viewModel;

    /**
     * Variant 1: holder is the flag set on each call, items the entry list and resolution the
     * running start index into it.
     */
    public DownloadSelectionAction(Ref.BooleanRef booleanRef, ArrayList arrayList, Ref.IntRef intRef, H1.f_2 navigator, Bundle bundle) {
        variant = 1;
        this.holder = booleanRef;
        this.items = arrayList;
        this.resolution = intRef;
        this.viewModel = navigator;
        this.argument = bundle;
    }

    /**
     * Variant 0: holder receives the chosen video, items is a ref whose element supplies the
     * subtitle URL, and argument is the key for the stored list.
     */
    public DownloadSelectionAction(Ref.ObjectRef objectRef, HttpBeanAnalyzeResolution httpBeanAnalyzeResolution, Ref.ObjectRef objectRef2, SubtitleViewModel subtitleViewModel, String key) {
        variant = 0;
        this.holder = objectRef;
        this.resolution = httpBeanAnalyzeResolution;
        this.items = objectRef2;
        this.viewModel = subtitleViewModel;
        this.argument = key;
    }

    public final Object invoke(Object obj) {
        switch (variant) {
            case 0: {
                String title = (String) obj;
                Intrinsics.checkNotNullParameter(title, "item");
                Ref.ObjectRef selectedRef = (Ref.ObjectRef) holder;
                Object element;
                Iterator iterator = ((HttpBeanAnalyzeResolution) resolution).getVideo().iterator();

                while (true) {
                    if (iterator.hasNext()) {
                        element = iterator.next();
                        if (!Intrinsics.areEqual(((HttpBeanAnalyzeResourceData) element).getItemTitle(), title)) {
                            continue;
                        }
                    } else {
                        element = null;
                    }

                    // The first video whose item title equals the chosen title is selected; with
                    // no match the holder gets null and no download starts.
                    selectedRef.element = element;
                    if (element == null) {
                        return Unit.INSTANCE;
                    }
                    List<HttpBeanAnalyzeResourceData> audio = ((HttpBeanAnalyzeResolution) resolution).getAudio();
                    HttpBeanAnalyzeResourceData aud = null;
                    // A null or empty audio list leaves aud null, so the video-only step below is
                    // skipped; otherwise the first track's audioUrl is filled from its own URL.
                    if (audio != null && !audio.isEmpty()) {
                        aud = audio.get(0);
                        if (aud != null) {
                            aud.setAudioUrl(aud.getUrl());
                        }
                    }

                    // Only a pick flagged video-only gets the external audio and subtitle URLs;
                    // any other pick is downloaded unchanged.
                    if (((HttpBeanAnalyzeResourceData) selectedRef.element).isVideoOnly() && aud != null) {
                        ((HttpBeanAnalyzeResourceData) selectedRef.element).setAudioUrl(aud.getUrl());
                        ((HttpBeanAnalyzeResourceData) selectedRef.element).setSubtitleUrl(((HttpBeanAnalyzeResourceData) ((Ref.ObjectRef) items).element).getUrl());
                    }

                    ArrayList paramList = new ArrayList<>();
                    paramList.add(selectedRef.element);

                    Logger2.log("开始下载素材：" + new Gson().toJson(paramList));

                    LoadingPopupWindow loadingDialog1 = ((SubtitleViewModel) viewModel).progressDialog;
                    if (loadingDialog1 != null) {
                        loadingDialog1.show();
                    }

                    ColorPickerBinding dm = ColorPickerBinding.create();

                    // The list is stored under the key before the coroutine, which receives the
                    // same key, is launched.
                    dm.update((String) argument, paramList);

                    // Launched in the view model's scope, so the download is cancelled if that
                    // view model is cleared.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope((SubtitleViewModel) viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DownloadCoroutine((SubtitleViewModel) viewModel, (String) argument, null));
                    return Unit.INSTANCE;
                }
            }

            default: {
                E1.i backStackEntry = (E1.i) obj;
                Intrinsics.checkNotNullParameter(backStackEntry, "entry");

                ((Ref.BooleanRef) holder).element = true;

                ArrayList entries = (ArrayList) items;
                int index = entries.indexOf(backStackEntry);
                List popUpEntries;
                if (index != -1) {
                    Ref.IntRef lastIndex = (Ref.IntRef) resolution;
                    // For entries [A, B, C, D] with start index 1 and entry C at index 2, the
                    // slice is [B, C] and the start moves to 3; an entry not in the list gives an
                    // empty slice and leaves the start as is.
                    popUpEntries = entries.subList(lastIndex.element, index + 1);
                    lastIndex.element = index + 1;
                } else {
                    popUpEntries = EmptyList.INSTANCE;
                }

                ((H1.f_2) viewModel).a(
                        backStackEntry.b,
                        (Bundle) argument,
                        backStackEntry,
                        popUpEntries
                );
                return Unit.INSTANCE;
            }
        }
    }
}
