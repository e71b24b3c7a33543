package zzprobe;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import androidx.navigation.fragment.NavHostFragment;
import com.luck.picture.lib.config.SelectorProviders;
import com.torroro.rag.R;
import com.torroro.rag.view.home.HomeFragment;
import com.torroro.rag.view.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickProbeTest {
    @Test
    public void probe() throws Exception {
        backend.BackendServer.start();
        try {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("PROBE elapsed=" + SystemClock.elapsedRealtime());
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        HomeFragment home = (HomeFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        System.out.println("PROBE home=" + home + " card=" + home.binding.cardAction2 + " same=" + (home.binding.cardAction2 == activity.findViewById(R.id.card_action_2)));
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(e -> { System.out.println("PROBE rxerr"); e.printStackTrace(System.out); });
        activity.findViewById(R.id.card_action_2).performClick();
        System.out.println("PROBE after click next=" + shadowOf(activity).peekNextStartedActivity() + " q=" + SelectorProviders.getInstance().getSelectorConfig().onResultCallListener);
        SystemClock.setCurrentTimeMillis(SystemClock.currentThreadTimeMillis());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        System.out.println("PROBE elapsed=" + SystemClock.elapsedRealtime());
        home.openMediaPicker(1);
        System.out.println("PROBE direct next=" + shadowOf(activity).peekNextStartedActivity() + " q=" + SelectorProviders.getInstance().getSelectorConfig().onResultCallListener);
        } finally { backend.BackendServer.stop(); }
    }
}
