/*
 * Main screen that inflates its layout by hand, links the bottom navigation bar to the navigation
 * host and observes five LiveData fields of an activity-scoped MainViewModel. Each field is
 * observed by a MainEventObserver told apart by an integer. At creation it starts three requests
 * whose replies go to MainRequestCallback instances, and stores a weak reference to itself in the
 * application object. Between onStart and onStop it is registered on the default EventBus so that
 * onEventBottom can switch tabs. startDownload passes a resolved address and resource list through
 * the application object to DownloadActivity.
 */
package com.torroro.rag.view.main;

import com.torroro.rag.viewmodel.MainViewModel;

import com.torroro.rag.databinding.ActivityMainBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;
import androidx.viewbinding.ViewBindings;

import com.torroro.rag.MyApplication;

import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;

import com.torroro.rag.model.bean.BeanEventBottom;
import com.torroro.rag.view.dialog.DialogListener;
import com.torroro.rag.view.dialog.RechargeDialog;
import com.torroro.rag.view.dialog.RechargeDialogListener;
import com.torroro.rag.view.dialog.ResolutionCallback;
import com.torroro.rag.view.material.DownloadActivity;
import com.torroro.rag.view.mine.member.VipCenterLauncher;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity implements DialogListener, ResolutionCallback, RechargeDialogListener {

    public static final int REQUEST_CODE;
    /**
     * onDestroy reads it to release the ad's mediation manager; while it is null there is nothing
     * to release.
     */
    public com.bytedance.sdk.openadsdk.TTRewardVideoAd adHolder;
    /**
     * Assigned in onCreate before any observer or request is registered, since those use the
     * activity.
     */
    public ActivityMainBinding binding;
    public MainViewModel viewModel;
    public final TypeToken bannerListType = new MainActivity$1();
    /**
     * Created once per activity and reused. MainEventObserver hands it to Gson to read analysis
     * resource lists.
     */
    public final TypeToken analyzeListType = new MainActivity$2();

    static {
        REQUEST_CODE = 0;
    }

    /**
     * @param ex   解析地址
     * @param data 分析资源地址列表
     */
    public final void startDownload(String ex, List data) {
        // The address and list go through the application object, so the Intent below carries only
        // the target class.
        MyApplication.getInstance().setDownload(ex, data);
        startActivity(new Intent(this.binding.rootLayout.getContext(), DownloadActivity.class));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent, since setContentView attaches it below.
        View rootView = getLayoutInflater().inflate(2131623970, null, false);
        // viewId tracks the id being checked, so a missing view's resource name ends up in the
        // NullPointerException.
        int viewId = 2131428275;
        BottomNavigationView navBottom = (BottomNavigationView) ViewBindings.findChildViewById(rootView, viewId);
        if (navBottom != null) {
            viewId = 2131428276;
            FrameLayout tvMainUrl = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
            if (tvMainUrl != null) {
                viewId = 2131428280;
                // The container only has to exist here. Its fragment is fetched later through the
                // fragment manager by the same id.
                if ((FragmentContainerView) ViewBindings.findChildViewById(rootView, viewId) != null) {
                    LinearLayout root = (LinearLayout) rootView;
                    this.binding = new ActivityMainBinding(root, navBottom, tvMainUrl);
                    // Content is set only after a complete binding; a missing view throws before
                    // this point.
                    setContentView(root);
                } else {
                    final String missingId = rootView.getResources().getResourceName(viewId);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
            } else {
                final String missingId = rootView.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        } else {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A null tint list makes the icons show their own colours; the next call passes null as
        // the active indicator colour.
        this.binding.bottomNavigation.setItemIconTintList(null);
        this.binding.bottomNavigation.setItemActiveIndicatorColor(null);
        // The container's fragment was created when the layout was inflated, so it can be found
        // now. The cast fails if that fragment is not a NavHostFragment.
        NavController navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(2131428280)).getNavController();
        // The bottom items navigate to the destinations of the same ids, and the selected item
        // follows the destination shown.
        NavigationUI.setupWithNavController(this.binding.bottomNavigation, navController);

        // Scoped to this activity, so the same MainViewModel survives configuration changes.
        this.viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // Each observer's integer picks its branch in MainEventObserver.onChanged: 0 loading, 1
        // popup, 2 analysis result, 3 direct download, and 4 falls to the default app-init branch.
        this.viewModel.loading.observe(this, new MainEventObserver(this, 0));
        this.viewModel.popup.observe(this, new MainEventObserver(this, 1));
        this.viewModel.analyzeResult.observe(this, new MainEventObserver(this, 2));
        this.viewModel.directDownload.observe(this, new MainEventObserver(this, 3));
        this.viewModel.appInit.observe(this, new MainEventObserver(this, 4));

        // Each of the three requests gets its own MainRequestCallback holding this activity,
        // numbered 0, 1 and 2.
        AdCallbackAdapter.getInstance().subscribeAsync(
                ApiClient.apiService.initApp(),
                new MainRequestCallback(this, 0));

        AdCallbackAdapter.getInstance().subscribeAsync(
                ApiClient.apiService.getHomePopup(),
                new MainRequestCallback(this, 1));

        AdCallbackAdapter.getInstance().subscribeAsync(
                ApiClient.apiService.getSlideshowPage(3),
                new MainRequestCallback(this, 2));

        // A weak reference lets the application object reach this activity without keeping it
        // alive after destruction.
        MyApplication app = MyApplication.getInstance();
        app.activityRef = new WeakReference<>(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        com.bytedance.sdk.openadsdk.TTRewardVideoAd ad = this.adHolder;
        // Releases the mediation manager only when both the held ad and its manager exist.
        if (ad != null && ad.getMediationManager() != null) {
            ad.getMediationManager().destroy();
        }
    }

    /**
     * Runs on the main thread because it changes a view, and it receives events only while the
     * activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBottom(BeanEventBottom event) {
        BottomNavigationView view = this.binding.bottomNavigation;
        // The event carries a menu position, not an id. For example, index 1 selects the second
        // item's id, which also navigates there through the NavigationUI link. An index outside
        // the menu throws.
        view.setSelectedItemId(view.getMenu().getItem(event.getSelectItemIndex()).getItemId());
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Pairing register in onStart with unregister in onStop keeps the activity from being
        // registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The recharge dialog's three ways to pay all lead to the member centre, where the order is
     * made and paid; the dialog closes.
     */
    @Override
    public void wx() {
        openRecharge();
    }

    @Override
    public void alipay() {
        openRecharge();
    }

    @Override
    public void huabei() {
        openRecharge();
    }

    /**
     * Looks up the dialog by the same "RechargeDialog" tag that MainEventObserver uses to show it,
     * and skips the dismiss if none is found.
     */
    private void openRecharge() {
        RechargeDialog dialog = (RechargeDialog) getSupportFragmentManager().findFragmentByTag("RechargeDialog");
        if (dialog != null) {
            dialog.dismiss();
        }
        new VipCenterLauncher(this).showAt(null);
    }

}
