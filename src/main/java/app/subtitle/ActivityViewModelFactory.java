package app.subtitle;

import com.torroro.rag.view.subtitle.ExtractSubtitlesActivity;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.Utils;

import kotlin.jvm.functions.Function0;

/**
 * Lazy supplier chosen by mode. Mode 0 builds the view-model factory and any other mode returns a
 * random int.
 */
public final class ActivityViewModelFactory implements Function0 {
    public final int mode;

    public ActivityViewModelFactory(int i) {
        this.mode = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                int i2 = ExtractSubtitlesActivity.DEFAULT_STATE;
                // SubtitleViewModel is an AndroidViewModel: built with the application
                return ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp());
            default:
                // nextInt gives 0..2147418111, so adding 65536 yields 65536..2147483647. The
                // result never falls below 65536 and never overflows.
                return kotlin.random.Random.Default.nextInt(2147418112) + 65536;
        }
    }
}
