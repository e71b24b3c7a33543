/*
 * Builds the account screen. onCreateView inflates a layout whose root is a SwipeRefreshLayout and
 * binds its views by hand. onViewCreated connects LiveData from the activity-wide MainViewModel to
 * MineFragmentObserver, and click and refresh streams to MineClickConsumer; an integer action code
 * picks the handler in both. onResume either requests member info asynchronously or fills in guest
 * placeholders. The binding field is the shared state between these steps: set in onCreateView,
 * read by observers and callbacks, and cleared in onDestroyView, so every writer depends on the
 * view still existing.
 */
package com.torroro.rag.view.mine;

import androidx.viewbinding.ViewBindings;
import com.torroro.rag.databinding.FragmentMineBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.i;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.media2.AppInitStore;

import com.torroro.rag.model.bean.HttpBeanAppControl;
import com.torroro.rag.view.dialog.LoadingPopupWindow;
import com.torroro.rag.view.mine.member.VipCenterLauncher;

import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding4.swiperefreshlayout.RxSwipeRefreshLayout;
import com.jakewharton.rxbinding4.view.RxView;

import app.config.AppConfig;



import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;




import rxfilter.ClickFilter;



import com.torroro.rag.viewmodel.MainViewModel;

public class MineFragment extends Fragment {
    /**
     * Holds a value only between onCreateView and onDestroyView; it is null outside that window.
     */
    public FragmentMineBinding binding;
    public MainViewModel viewModel;
    public LoadingPopupWindow noticeDialog;
    /**
     * Created at the end of onViewCreated, so it is null until the view has been set up.
     */
    public VipCenterLauncher memberHelper;
    /**
     * The anonymous subclass keeps the full generic type List<HttpBeanAppControl> at runtime, so
     * Gson can rebuild typed list elements instead of raw maps.
     */
    public final TypeToken<List<HttpBeanAppControl>> productListType = new TypeToken<List<HttpBeanAppControl>>() {};

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself;
        // container only supplies layout parameters.
        View root = inflater.inflate(2131624108, container, false);
        // Binds the layout's views; on failure reports the id of the first missing one.
        int missingId = 2131428383;
        // Success returns from inside this labeled block, so the code after it runs only when some
        // lookup failed. Each id is stored before its lookup, which keeps missingId pointing at
        // the view that was not found.
        missing: {
            // Some ids are only checked for presence and are not kept in the binding.
            if (ViewBindings.findChildViewById(root, missingId) == null) break missing;
            missingId = 2131428384;
            ConstraintLayout downloadLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, missingId);
            if (downloadLayout == null) break missing;
            missingId = 2131428385;
            ConstraintLayout aboutLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, missingId);
            if (aboutLayout == null) break missing;
            missingId = 2131428386;
            if (ViewBindings.findChildViewById(root, missingId) == null) break missing;
            missingId = 2131428387;
            if (ViewBindings.findChildViewById(root, missingId) == null) break missing;
            missingId = 2131428388;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, missingId);
            if (frameLayout == null) break missing;
            missingId = 2131428389;
            View dividerView = ViewBindings.findChildViewById(root, missingId);
            if (dividerView == null) break missing;
            missingId = 2131428390;
            AppCompatImageView privacyImage = (AppCompatImageView) ViewBindings.findChildViewById(root, missingId);
            if (privacyImage == null) break missing;
            missingId = 2131428391;
            if (ViewBindings.findChildViewById(root, missingId) == null) break missing;
            missingId = 2131428392;
            AppCompatImageView commonProblemImage = (AppCompatImageView) ViewBindings.findChildViewById(root, missingId);
            if (commonProblemImage == null) break missing;
            missingId = 2131428393;
            AppCompatImageView promotionImage = (AppCompatImageView) ViewBindings.findChildViewById(root, missingId);
            if (promotionImage == null) break missing;
            missingId = 2131428394;
            AppCompatImageView avatarImage = (AppCompatImageView) ViewBindings.findChildViewById(root, missingId);
            if (avatarImage == null) break missing;
            missingId = 2131428395;
            if (ViewBindings.findChildViewById(root, missingId) == null) break missing;
            missingId = 2131428396;
            if (ViewBindings.findChildViewById(root, missingId) == null) break missing;
            missingId = 2131428397;
            if (ViewBindings.findChildViewById(root, missingId) == null) break missing;
            // The root is not looked up by id. It is cast directly, so the layout's top-level
            // element must be a SwipeRefreshLayout.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) root;
            missingId = 2131428399;
            if (ViewBindings.findChildViewById(root, missingId) == null) break missing;
            missingId = 2131428400;
            if (ViewBindings.findChildViewById(root, missingId) == null) break missing;
            missingId = 2131428401;
            if (ViewBindings.findChildViewById(root, missingId) == null) break missing;
            missingId = 2131428402;
            AppCompatTextView commonProblemText = (AppCompatTextView) ViewBindings.findChildViewById(root, missingId);
            if (commonProblemText == null) break missing;
            missingId = 2131428403;
            AppCompatTextView promotionText = (AppCompatTextView) ViewBindings.findChildViewById(root, missingId);
            if (promotionText == null) break missing;
            missingId = 2131428404;
            if (ViewBindings.findChildViewById(root, missingId) == null) break missing;
            missingId = 2131428405;
            AppCompatTextView historyText = (AppCompatTextView) ViewBindings.findChildViewById(root, missingId);
            if (historyText == null) break missing;
            missingId = 2131428406;
            AppCompatTextView memberCenterText = (AppCompatTextView) ViewBindings.findChildViewById(root, missingId);
            if (memberCenterText == null) break missing;
            missingId = 2131428407;
            if (ViewBindings.findChildViewById(root, missingId) == null) break missing;
            missingId = 2131428408;
            AppCompatTextView downloadCountText = (AppCompatTextView) ViewBindings.findChildViewById(root, missingId);
            if (downloadCountText == null) break missing;
            missingId = 2131428409;
            if (ViewBindings.findChildViewById(root, missingId) == null) break missing;
            missingId = 2131428410;
            if (ViewBindings.findChildViewById(root, missingId) == null) break missing;
            missingId = 2131428411;
            if (ViewBindings.findChildViewById(root, missingId) == null) break missing;
            missingId = 2131428412;
            if (ViewBindings.findChildViewById(root, missingId) == null) break missing;
            missingId = 2131428413;
            AppCompatTextView memberExpiryText = (AppCompatTextView) ViewBindings.findChildViewById(root, missingId);
            if (memberExpiryText == null) break missing;
            missingId = 2131428414;
            AppCompatTextView nicknameText = (AppCompatTextView) ViewBindings.findChildViewById(root, missingId);
            if (nicknameText == null) break missing;
            missingId = 2131428416;
            AppCompatTextView memberRightsText = (AppCompatTextView) ViewBindings.findChildViewById(root, missingId);
            if (memberRightsText == null) break missing;
            missingId = 2131428417;
            AppCompatTextView vipText = (AppCompatTextView) ViewBindings.findChildViewById(root, missingId);
            if (vipText == null) break missing;
            // swipeRefreshLayout is passed twice: once as the binding root and once as the refresh
            // field used later in onViewCreated.
            binding = new FragmentMineBinding(swipeRefreshLayout, downloadLayout, aboutLayout, frameLayout,
                    dividerView, privacyImage, commonProblemImage, promotionImage, avatarImage,
                    swipeRefreshLayout, commonProblemText, promotionText, historyText, memberCenterText,
                    downloadCountText, memberExpiryText, nicknameText, memberRightsText, vipText);
            return swipeRefreshLayout;
        }
        // getResourceName gives the full package:type/entry name, so the exception names the
        // layout entry rather than a raw integer.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The view model is scoped to the activity's ViewModelStore, so it outlives this
        // fragment's view and is shared with anything else in the activity that asks for
        // MainViewModel.
        FragmentActivity activity = requireActivity();
        viewModel = new ViewModelProvider(activity).get(MainViewModel.class);
        // Observing with the view lifecycle owner removes these observers when the view is
        // destroyed, so they stop before binding is cleared. Codes 0, 2 and 3 map to the
        // refreshing spinner, user info and account info; for example, refreshing becoming true
        // turns the spinner on.
        viewModel.refreshing.observe(getViewLifecycleOwner(), new MineFragmentObserver(this, 0));
        viewModel.userInfo.observe(getViewLifecycleOwner(), new MineFragmentObserver(this, 2));
        viewModel.accountInfo.observe(getViewLifecycleOwner(), new MineFragmentObserver(this, 3));
        // A pull-to-refresh gesture is routed to action 10. No Disposable is kept here;
        // isDisposed() only reads its state.
        RxSwipeRefreshLayout.refreshes(binding.swipeRefreshLayout).subscribe(new MineClickConsumer(this, 10)).isDisposed();
        // throttleFirst lets the first click through and drops any others inside the next second.
        // For example, taps at 0 ms, 400 ms and 1200 ms deliver only the first and the third.
        // After that, ClickFilter(27) decides which of the remaining clicks reach the consumer.
        RxView.clicks(binding.avatarImage).throttleFirst(1, TimeUnit.SECONDS).filter(new ClickFilter(27))
                .subscribe(new MineClickConsumer(this, 0)).isDisposed();
        RxView.clicks(binding.downloadLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new MineClickConsumer(this, 1)).isDisposed();
        RxView.clicks(binding.aboutLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new MineClickConsumer(this, 2)).isDisposed();
        RxView.clicks(binding.privacyImage).throttleFirst(1, TimeUnit.SECONDS).subscribe(new MineClickConsumer(this, 3)).isDisposed();
        // Boolean.TRUE.equals treats a missing key or a null value as off. INVISIBLE hides the
        // views but keeps their space in the layout, unlike GONE.
        if (Boolean.TRUE.equals(AppConfig.switches.get("common_problem"))) {
            binding.commonProblemImage.setVisibility(View.VISIBLE);
            binding.commonProblemText.setVisibility(View.VISIBLE);
        } else {
            binding.commonProblemImage.setVisibility(View.INVISIBLE);
            binding.commonProblemText.setVisibility(View.INVISIBLE);
        }
        RxView.clicks(binding.commonProblemImage).throttleFirst(1, TimeUnit.SECONDS).subscribe(new MineClickConsumer(this, 4)).isDisposed();
        // This applies the same switch to the promotion views, with VIP status taking priority.
        refreshCommonProblemViews();
        RxView.clicks(binding.promotionImage).throttleFirst(1, TimeUnit.SECONDS).subscribe(new MineClickConsumer(this, 5)).isDisposed();
        RxView.clicks(binding.memberRightsText).throttleFirst(1, TimeUnit.SECONDS).subscribe(new MineClickConsumer(this, 6)).isDisposed();
        RxView.clicks(binding.memberCenterText).throttleFirst(1, TimeUnit.SECONDS).subscribe(new MineClickConsumer(this, 7)).isDisposed();
        RxView.clicks(binding.historyText).throttleFirst(1, TimeUnit.SECONDS).subscribe(new MineClickConsumer(this, 8)).isDisposed();
        RxView.clicks(binding.vipText).throttleFirst(1, TimeUnit.SECONDS).subscribe(new MineClickConsumer(this, 9)).isDisposed();
        memberHelper = new VipCenterLauncher(getActivity());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy. Any callback that reaches binding after this point must
        // first check that the view still exists.
        binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen refreshes the data. When logged in,
        // the UI update happens later in MineUserInfoCallback (code 5), wrapped in i with code 2.
        if (AppInitStore.isLoggedIn()) {
            MineUserInfoCallback userInfoCallback = new MineUserInfoCallback(this, 5);
            AdCallbackAdapter.getInstance().subscribeAsync(
                    ApiClient.apiService.getMemberInfo(),
                    new i(userInfoCallback, 2));
        } else {
            // Logged out: fixed placeholder strings replace any values shown earlier.
            binding.nicknameText.setText(getString(2132083474));
            binding.memberExpiryText.setText(getString(2132083317));
            binding.downloadCountText.setText(getString(2132083492));
            refreshCommonProblemViews();
        }
    }

    /**
     * VIP users get GONE, which removes the promotion views and their space. For everyone else,
     * visibility follows the switch: a non-VIP user with the switch missing gets INVISIBLE.
     */
    public final void refreshCommonProblemViews() {
        if (AppInitStore.isVip()) {
            binding.promotionImage.setVisibility(View.GONE);
            binding.promotionText.setVisibility(View.GONE);
            return;
        }
        if (Boolean.TRUE.equals(AppConfig.switches.get("common_problem"))) {
            binding.promotionImage.setVisibility(View.VISIBLE);
            binding.promotionText.setVisibility(View.VISIBLE);
        } else {
            binding.promotionImage.setVisibility(View.INVISIBLE);
            binding.promotionText.setVisibility(View.INVISIBLE);
        }
    }
}
