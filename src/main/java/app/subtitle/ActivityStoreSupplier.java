/*
 * Adapts an ExtractSubtitlesActivity to Kotlin's no-argument Function0, so lazy view-model code
 * can pull either its ViewModelStore or its default factory, depending on the mode fixed at
 * construction.
 */
package app.subtitle;

import com.torroro.rag.view.subtitle.ExtractSubtitlesActivity;

import kotlin.jvm.functions.Function0;

/**
 * Mode 0 supplies the activity's ViewModelStore and any other mode its default view-model factory.
 */
public final class ActivityStoreSupplier implements Function0 {
    public final int mode;
    public final ExtractSubtitlesActivity activity;

    public ActivityStoreSupplier(ExtractSubtitlesActivity extractSubtitlesActivity, int i) {
        this.mode = i;
        this.activity = extractSubtitlesActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return this.activity.getViewModelStore();
            // Every mode other than 0, not only 1, reaches this branch.
            default:
                return this.activity.getDefaultViewModelProviderFactory();
        }
    }
}
