// Stand-in for androidx.fragment's FragmentActivity as app/audio/DispatchTask's copied case 10 casts to it.
package androidx.fragment.app;

public class J_2 extends activity.BaseActivity {
}
