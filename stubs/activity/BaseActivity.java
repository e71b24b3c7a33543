// Stand-in for androidx.activity's ComponentActivity as app/audio/DispatchTask's copied case 10 names it
// (getLifecycle().a = addObserver).
package activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class BaseActivity extends FragmentActivity {
    private Registry registry;

    // Built on first call: ComponentActivity's constructor already asks for it.
    @Override
    public Registry getLifecycle() {
        if (registry == null) {
            registry = new Registry(this);
        }
        return registry;
    }

    public static class Registry extends LifecycleRegistry {
        public Registry(LifecycleOwner owner) {
            super(owner);
        }

        public void a(LifecycleObserver observer) {
            addObserver(observer);
        }
    }
}
