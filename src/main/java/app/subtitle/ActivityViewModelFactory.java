package app.subtitle;

import app.random.RandomHolder;
import app.random.RandomSource;
import app.selection.SelectionViewModel;
import app.viewmodel.ViewModelCreator;
import com.torroro.rag.view.subtitle.ExtractSubtitlesActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Lazy supplier chosen by mode. Modes 0 and 2 build view-model factories, mode 1 returns a new
 * T_2, and any other mode returns a random int.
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
                androidx.leanback.widget.E_2 factoryBuilder = new androidx.leanback.widget.E_2(13);
                ViewModelCreator viewModelCreator = new ViewModelCreator(9);
                factoryBuilder.b(Reflection.getOrCreateKotlinClass(WhisperViewModel.class), viewModelCreator);
                return factoryBuilder.e();
            case 1:
                return new androidx.lifecycle.T_2();
            case 2:
                androidx.leanback.widget.E_2 factoryBuilder2 = new androidx.leanback.widget.E_2(13);
                ViewModelCreator viewModelCreator2 = new ViewModelCreator(11);
                factoryBuilder2.b(Reflection.getOrCreateKotlinClass(SelectionViewModel.class), viewModelCreator2);
                return factoryBuilder2.e();
            default:
                RandomSource randomSource = RandomHolder.DEFAULT;
                // nextInt gives 0..2147418111, so adding 65536 yields 65536..2147483647. The
                // result never falls below 65536 and never overflows.
                return RandomHolder.DEFAULT.getRandom().nextInt(2147418112) + 65536;
        }
    }
}
