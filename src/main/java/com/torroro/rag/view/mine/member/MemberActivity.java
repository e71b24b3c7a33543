/*
 * Hosts a member screen that takes payments. onCreate inflates the layout and checks it, builds a
 * ViewPager2 holding one MemberFragment with a linked TabLayout, and observes three LiveData of an
 * activity-scoped MemberViewModel. It also sends two server requests and throttles the back
 * button. showPayDialog keeps at most one PayBottomSheet open. Payment results arrive as sticky
 * BaseResp events on EventBus; the activity subscribes only between onStart and onStop, and
 * onBaseRespEvent shows a toast, plays the Lottie animation on success, and then drops the sticky
 * event.
 */
package com.torroro.rag.view.mine.member;

import androidx.viewbinding.ViewBindings;
import anim.ActivityAnimatorListener;
import app.logging.Logger2;
import com.google.android.material.tabs.TabLayoutMediator;
import com.torroro.rag.databinding.ActivityMemberBinding;
import com.torroro.rag.viewmodel.MemberViewModel;
import okhttp3.RequestBody;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;



import com.airbnb.lottie.LottieAnimationView;
import com.torroro.rag.model.bean.HttpBeanProduct;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding4.view.RxView;
import com.tencent.mm.opensdk.modelbase.BaseResp;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;


import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;
import app.ads.adapter.RequestParams;

import org.greenrobot.eventbus.ThreadMode;

import account.ui.LoginPagerAdapter;



public class MemberActivity extends AppCompatActivity {
    public static final int DEFAULT_TAB = 0;
    /**
     * Assigned in onCreate once every required view is found, and the event handler reads its root
     * and lottieView.
     */
    public ActivityMemberBinding binding;
    /**
     * Scoped to this activity by ViewModelProvider(this), so it outlives configuration changes
     * while the activity is in use.
     */
    public MemberViewModel viewModel;
    /**
     * The anonymous subclass keeps the List<HttpBeanProduct> element type available to Gson at
     * runtime.
     */
    public final TypeToken productListType = new TypeToken<List<HttpBeanProduct>>() {};

    /**
     * Looking up the "PayDialog" tag first means repeated calls while a sheet is showing do not
     * stack a second one.
     */
    public final void showPayDialog(HttpBeanProduct vipOrder) {
        if ((PayBottomSheet) getSupportFragmentManager().findFragmentByTag("PayDialog") == null) {
            new PayBottomSheet(vipOrder).show(getSupportFragmentManager(), "PayDialog");
        }
    }

    /**
     * sticky = true delivers a BaseResp that was posted while the activity was unregistered as
     * soon as onStart registers it, and MAIN runs the handler on the UI thread so it can touch
     * views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBaseRespEvent(BaseResp response) {
        // Only responses of type 5 show feedback, and any other type goes straight to removing the
        // sticky event.
        if (response.getType() == 5) {
            // errCode 0 shows one toast, makes the Lottie view visible (0 is View.VISIBLE) and
            // plays it, and the listener added in onCreate receives its callbacks, while any other
            // code shows a different toast.
            if (response.errCode == 0) {
                Context context = ((ConstraintLayout) this.binding.root).getContext();
                Logger2.showToast(context, "\u652f\u4ed8\u6210\u529f");
                ((LottieAnimationView) this.binding.lottieView).setVisibility(0);
                LottieAnimationView lottieAnimationView = (LottieAnimationView) this.binding.lottieView;
                lottieAnimationView.playAnimation();
            } else {
                Context context = ((ConstraintLayout) this.binding.root).getContext();
                Logger2.showToast(context, "\u652f\u4ed8\u5931\u8d25");
            }
        }

        // Runs for every BaseResp whatever its type, so the event is handled once, and without it
        // the sticky event would be delivered again on the next onStart and repeat the toast.
        EventBus.getDefault().removeStickyEvent(response);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The null parent and attachToRoot false yield a detached root, which setContentView
        // installs below.
        View view = getLayoutInflater().inflate(2131623971, (ViewGroup) null, false);
        // id tracks the resource being looked up, so a failed lookup leaves it naming the missing
        // view for the exception.
        int id = 2131428346;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, 2131428346);
        if (lottieAnimationView != null) {
            id = 2131428347;
            // Several lookups only check that the view exists and do not keep it, because the
            // binding is built from just five views.
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131428347) != null) {
                id = 2131428348;
                if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131428348) != null) {
                    id = 2131428349;
                    AppCompatImageButton returnLayoutBtn = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131428349);
                    if (returnLayoutBtn != null) {
                        id = 2131428350;
                        if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131428350) != null) {
                            id = 2131428351;
                            if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131428351) != null) {
                                id = 2131428352;
                                if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131428352) != null) {
                                    id = 2131428353;
                                    if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131428353) != null) {
                                        id = 2131428354;
                                        if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131428354) != null) {
                                            id = 2131428355;
                                            if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131428355) != null) {
                                                id = 2131428368;
                                                TabLayout topTabs = (TabLayout) ViewBindings.findChildViewById(view, 2131428368);
                                                if (topTabs != null) {
                                                    id = 2131428369;
                                                    if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131428369) != null) {
                                                        id = 2131428370;
                                                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131428370) != null) {
                                                            id = 2131428371;
                                                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131428371) != null) {
                                                                id = 2131428372;
                                                                if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131428372) != null) {
                                                                    id = 2131428373;
                                                                    if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131428373) != null) {
                                                                        id = 2131428374;
                                                                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131428374) != null) {
                                                                            id = 2131428375;
                                                                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131428375) != null) {
                                                                                id = 2131428376;
                                                                                if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131428376) != null) {
                                                                                    id = 2131428377;
                                                                                    if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131428377) != null) {
                                                                                        id = 2131428378;
                                                                                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131428378) != null) {
                                                                                            id = 2131428379;
                                                                                            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, 2131428379);
                                                                                            if (viewPager != null) {
                                                                                                // Reached only when every lookup above returned
                                                                                                // non-null.
                                                                                                this.binding = new ActivityMemberBinding((ConstraintLayout) view, lottieAnimationView, returnLayoutBtn, topTabs, viewPager);
                                                                                                setContentView(view);
                                                                                                lottieAnimationView = (LottieAnimationView) this.binding.lottieView;
                                                                                                // Attached before any payment result can start the
                                                                                                // animation, so the listener sees every run.
                                                                                                ActivityAnimatorListener mediaPlayerControl = new ActivityAnimatorListener(this, 7);
        lottieAnimationView.addAnimatorListener(mediaPlayerControl);
                                                                                                // The pager holds a single MemberFragment, so the
                                                                                                // mediator produces one tab.
                                                                                                ArrayList<Fragment> fragments = new ArrayList<>();
                                                                                                fragments.add(new MemberFragment(this));
                                                                                                ((ViewPager2) this.binding.viewPager).setOffscreenPageLimit(1);
                                                                                                ((ViewPager2) this.binding.viewPager).setUserInputEnabled(false);
                                                                                                ((ViewPager2) this.binding.viewPager).setAdapter(new LoginPagerAdapter(this, fragments, 2));
                                                                                                // attach must come after the pager's adapter is set,
                                                                                                // because TabLayoutMediator.attach throws
                                                                                                // IllegalStateException on a ViewPager2 with no
                                                                                                // adapter.
                                                                                                TabLayoutMediator tabLayoutMediator = new TabLayoutMediator((TabLayout) this.binding.tabLayout, (ViewPager2) this.binding.viewPager, new MemberMultiplexer(0));
                                                                                                tabLayoutMediator.attach();
                                                                                                viewModel = new ViewModelProvider(this).get(MemberViewModel.class);
                                                                                                // The observers are bound to this activity's
                                                                                                // lifecycle and get updates only while it is at
                                                                                                // least started.
                                                                                                viewModel.paymentOrder.observe(this, new PaymentOrderObserver(this, 0));
                                                                                                viewModel.paymentResult.observe(this, new PaymentOrderObserver(this, 1));
                                                                                                viewModel.paymentState.observe(this, new PaymentOrderObserver(this, 2));


                                                                                                // The setting query sends operatingSystem as the
                                                                                                // string "3" and settingType as 0.
                                                                                                RequestParams params = new RequestParams();
                                                                                                params.put("3", "operatingSystem");
                                                                                                params.put(0, "settingType");
                                                                                                RequestBody formBody = params.buildBody();

                                                                                                // Callback mode 4 handles the setting response and
                                                                                                // mode 5 handles the product request below, and both
                                                                                                // requests start here without waiting on each other
                                                                                                // in this method.
                                                                                                MemberRequestCallback publicSettingObserver = new MemberRequestCallback(MemberActivity.this, 4);
                                                                                                AdCallbackAdapter.getInstance()
                                                                                                        .subscribeAsync(ApiClient.apiService.queryRechargeSetting(formBody),
                                                                                                                publicSettingObserver);

                                                                                                MemberRequestCallback productlistObserver = new MemberRequestCallback(MemberActivity.this, 5);
                                                                                                AdCallbackAdapter.getInstance()
                                                                                                        .subscribeAsync(ApiClient.apiService.getRoleInfo(15),
                                                                                                                productlistObserver);
                                                                                                // Only the first back-button tap in each 1000 ms
                                                                                                // window reaches the consumer.
                                                                                                RxView.clicks((AppCompatImageButton) this.binding.returnButton)
                                                                                                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                                                                                                        .subscribe(new PaymentResultConsumer(this, 0))
                                                                                                        .isDisposed();
                                                                                                // Returning here skips the exception that follows
                                                                                                // the nested checks.
                                                                                                return;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when any lookup returned null, and getResourceName turns the remembered id into
        // the name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps the calls paired, since EventBus
        // throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // After this no BaseResp is delivered, and a sticky one posted meanwhile waits for the
        // next onStart.
        EventBus.getDefault().unregister(this);
    }
}
