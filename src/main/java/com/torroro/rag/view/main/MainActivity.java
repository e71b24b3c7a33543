package com.torroro.rag.view.main;

import A1.H_2;

import E1.A_2;
import E1.i;
import E1.x_2;

import H1.f_2;

import viewmodel.HomeViewModel;

import databinding.ForgotPasswordBinding;

import O7.d_2;

import R5.p_2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.leanback.widget.E_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.fragment.NavHostFragment;

import app.App;

import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;

import com.torroro.rag.model.bean.BeanEventBottom;
import com.torroro.rag.view.dialog.DialogListener;
import com.torroro.rag.view.dialog.ResolutionCallback;
import com.torroro.rag.view.material.DownloadActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.g_2;
import com.google.firebase.messaging.s_2;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.media3.G_2;

/**
 * Home screen hosting the navigation fragment and bottom navigation. It issues the init, popup and
 * banner requests and opens the download screen.
 */
public class MainActivity extends AppCompatActivity implements DialogListener, ResolutionCallback {

    /**
     * Always 0; the observers only read it.
     */
    public static final int REQUEST_CODE;
    /**
     * Stays null until assigned elsewhere; onDestroy checks for that.
     */
    public ForgotPasswordBinding adHolder;
    public g_2 binding;
    public HomeViewModel viewModel;
    /**
     * Gson list types; see MainActivity$1 and MainActivity$2.
     */
    public final TypeToken bannerListType = new MainActivity$1();
    public final TypeToken analyzeListType = new MainActivity$2();

    static {
        REQUEST_CODE = 0;
    }

    /**
     * @param ex   解析地址
     * @param data 分析资源地址列表
     */
    public final void startDownload(String ex, List data) {
        // The download data travels through the App instance, not the Intent. It must therefore be
        // stored before DownloadActivity starts.
        App.getInstance().setDownload(ex, data);
        startActivity(new Intent(((LinearLayout) this.binding.b).getContext(), DownloadActivity.class));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = getLayoutInflater().inflate(2131623970, null, false);
        // viewId tracks the ID checked last, so each exception names the view that is missing.
        int viewId = 2131428275;
        BottomNavigationView navBottom = (BottomNavigationView) D3.a_2.q(viewId, rootView);
        if (navBottom != null) {
            viewId = 2131428276;
            FrameLayout tvMainUrl = (FrameLayout) D3.a_2.q(viewId, rootView);
            if (tvMainUrl != null) {
                viewId = 2131428280;
                if ((FragmentContainerView) D3.a_2.q(viewId, rootView) != null) {
                    LinearLayout root = (LinearLayout) rootView;
                    this.binding = new g_2(root, navBottom, tvMainUrl, 10);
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
        ((BottomNavigationView) this.binding.c).setItemIconTintList(null);
        ((BottomNavigationView) this.binding.c).setItemActiveIndicatorColor(null);
        // This is the same container ID checked above, and the two must stay in sync. The cast
        // fails if that container does not host a NavHostFragment.
        A_2 navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(2131428280)).H();
        ((BottomNavigationView) this.binding.c).setOnItemSelectedListener(new H_2(navController, 26));
        // A weak reference lets the navigation view be collected even though the listener stays
        // registered with the controller.
        WeakReference weakReference = new WeakReference<>(((BottomNavigationView) this.binding.c));
        I1.a_2 destinationListener = new I1.a_2(weakReference, navController);
        f_2 controllerImpl = navController.b;
        controllerImpl.o.add(destinationListener);
        B7.h_2 backStack = controllerImpl.f;
        // If a destination is already on the back stack, the new listener is told about it at
        // once. It does not wait for the next navigation.
        if (!backStack.isEmpty()) {
            i entry = (i) backStack.last();
            x_2 destination = entry.b;
            entry.h.g();
            destinationListener.a(controllerImpl.a_5, destination);
        }

        // Scoped to this activity, so the same HomeViewModel survives configuration changes.
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory defaultViewModelProviderFactory = getDefaultViewModelProviderFactory();
        CreationExtras defaultViewModelCreationExtras = getDefaultViewModelCreationExtras();
        s_2 provider = A.a_2.e(defaultViewModelCreationExtras, "defaultCreationExtras", viewModelStore,
                defaultViewModelProviderFactory, defaultViewModelCreationExtras);
        d_2 modelClass = O7.p_2.a(HomeViewModel.class);
        String qualifiedName = G_2.k(modelClass);
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        this.viewModel = (HomeViewModel) provider.r(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        // These observers follow this activity's lifecycle and are removed when it is destroyed.
        this.viewModel.loading.e(this, new MainEventObserver(this, 0));
        this.viewModel.popup.e(this, new MainEventObserver(this, 1));
        this.viewModel.analyzeResult.e(this, new MainEventObserver(this, 2));
        this.viewModel.directDownload.e(this, new MainEventObserver(this, 3));
        this.viewModel.appInit.e(this, new MainEventObserver(this, 4));

        // These three requests go out on every onCreate, including recreation after a
        // configuration change.
        AdCallbackAdapter.getInstance().request(
                ApiClient.apiService.appInit(),
                new E_2(this, 2));

        AdCallbackAdapter.getInstance().request(
                ApiClient.apiService.popup(),
                new androidx.leanback.widget.j(this, 3));

        AdCallbackAdapter.getInstance().request(
                ApiClient.apiService.banners(3),
                new androidx.core.view.i(this, 3));

        App app = App.getInstance();
        // Held weakly, so the App instance does not keep a destroyed activity alive.
        app.activityRef = new WeakReference<>(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ForgotPasswordBinding holder = this.adHolder;
        if (holder != null) {
            // Releases the mediation manager only when both the held object and its manager exist.
            com.lorradex.yj.a_2 ad = (com.lorradex.yj.a_2) holder.e;
            if (ad != null && ad.getMediationManager() != null) {
                ((com.lorradex.yj.a_2) holder.e).getMediationManager().destroy();
            }
        }
    }

    /**
     * Delivered on the main thread, which setSelectedItemId needs. The index must be within the
     * menu's item count, or getItem throws.
     */
    @G8.k_2(threadMode = ThreadMode.MAIN)
    public void onEventBottom(BeanEventBottom event) {
        p_2 view = (BottomNavigationView) this.binding.c;
        view.setSelectedItemId(view.getMenu().getItem(event.getSelectItemIndex()).getItemId());
    }

    @Override
    public final void onStart() {
        super.onStart();
        G8.e_2.b().j(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        G8.e_2.b().m(this);
    }

}
