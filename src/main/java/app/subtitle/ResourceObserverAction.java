/*
 * Acts as a single-argument callback whose behaviour depends on the variant passed in: variant 0
 * looks up a subtitle entry by item title in the resolution's sub list, stores it in the holder
 * ref and shows the options sheet, while every other variant returns Unit with no effect.
 */
package app.subtitle;

import com.torroro.rag.model.bean.HttpBeanAnalyzeResolution;
import com.torroro.rag.model.bean.HttpBeanAnalyzeResourceData;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * The subtitle-language sheet's callback (variant 0): the chosen track is kept and the resolution
 * sheet is shown.
 */
public final class ResourceObserverAction implements Function1 {
    // 0: pick a subtitle and show the dialog
    public final int variant;
    public final Object holder;
    public final Object fragment;
    public final Object payload;

    /**
     * The constructor takes the variant last and does no casting, so the types invoke needs are
     * not checked until it runs.
     */
    public ResourceObserverAction(Object holder, Object fragment, Object payload, int variant) {
        this.variant = variant;
        this.holder = holder;
        this.fragment = fragment;
        this.payload = payload;
    }

    public final Object invoke(Object obj) {
        int kind = this.variant;
        if (kind == 0) {
            String title = (String) obj;
            Intrinsics.checkNotNullParameter(title, "item");
            Ref.ObjectRef objectRef = (Ref.ObjectRef) this.holder;
            Object match = null;
            HttpBeanAnalyzeResolution httpBeanAnalyzeResolution = (HttpBeanAnalyzeResolution) this.fragment;
            Object dialog = this.payload;
            // The first entry with an equal item title wins; with no match the ref is set to null,
            // yet the sheet is still shown.
            Iterator iterator = httpBeanAnalyzeResolution.getSub_list().iterator();
            while (iterator.hasNext()) {
                Object candidate = iterator.next();
                if (!Intrinsics.areEqual(((HttpBeanAnalyzeResourceData) candidate).getItemTitle(), title)) continue;
                match = candidate;
                break;
            }
            objectRef.element = match;
            ((OptionsBottomSheetDialog) dialog).show();
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
