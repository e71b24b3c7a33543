package app.subtitle;

import com.torroro.rag.model.bean.HttpBeanAnalyzeResolution;
import com.torroro.rag.model.bean.HttpBeanAnalyzeResourceData;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * One callback class with two behaviours chosen by variant; holder, fragment and payload are cast
 * differently in each branch.
 */
public final class ResourceObserverAction implements Function1 {
    // 0: pick a subtitle and show the dialog, otherwise: observe a fragment's view lifecycle
    public final int variant;
    public final Object holder;
    public final Object fragment;
    public final N1.g_2 payload;

    public ResourceObserverAction(Object holder, Object fragment, N1.g_2 payload, int variant) {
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
            N1.g_2 dialog = this.payload;
            Iterator iterator = httpBeanAnalyzeResolution.getSub_list().iterator();
            // Takes the first subtitle whose item title matches. With no match the holder gets
            // null, and the dialog is shown either way.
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
        androidx.lifecycle.v_2 owner = (androidx.lifecycle.v_2) obj;
        G1.i navigator = (G1.i) this.holder;
        ArrayList list = navigator.g;
        androidx.fragment.app.E_2 fragment = (androidx.fragment.app.E_2) this.fragment;
        boolean pending = false;
        // Pending is true when the fragment's tag is the first value of any pair in the holder's
        // list.
        if (!list.isEmpty()) {
            for (Object entry : list) {
                if (!Intrinsics.areEqual(((Pair) entry).getFirst(), fragment.getTag())) continue;
                pending = true;
                break;
            }
        }
        // Nothing is added when the owner is null or the fragment is pending.
        if (owner == null || pending) {
            return Unit.INSTANCE;
        }
        androidx.lifecycle.o_2 lifecycle = fragment.getViewLifecycleOwner().getLifecycle();
        // Acts only once the view lifecycle has reached at least CREATED.
        if (((androidx.lifecycle.x_2) lifecycle).d.compareTo(androidx.lifecycle.n_2.CREATED) < 0) {
            return Unit.INSTANCE;
        }
        E1.i navEntry = (E1.i) this.payload;
        lifecycle.a((androidx.lifecycle.u_2) navigator.i.invoke(navEntry));
        return Unit.INSTANCE;
    }
}
