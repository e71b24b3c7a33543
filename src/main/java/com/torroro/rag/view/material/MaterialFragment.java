/*
 * Runs the material screen: a link box with parse, clear, history, download-list and help actions,
 * plus an optional paged wallpaper grid. onCreateView checks every required child view and packs
 * the ones in use into a FragmentMaterialBinding. onViewCreated sends text edits, clicks and grid
 * scroll events to MaterialFragmentHandler, each subscription tagged with its own kind. The
 * fragment and the handler share the binding and the link in the activity-scoped MainViewModel.
 * Between onStart and onStop the fragment also takes link events from EventBus and writes them
 * into the link box.
 */
package com.torroro.rag.view.material;

import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;
import app.ads.adapter.RequestParams;
import app.ads.adapter.ResponseObserver;
import app.download.list.GalleryAdapter;
import app.view.callback.ScreenActionHandler;

import com.torroro.rag.viewmodel.MainViewModel;

import databinding.FragmentMaterialBinding;

import app.config.AppConfig;

import okhttp3.RequestBody;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torroro.rag.model.bean.BeanEventLink;
import com.torroro.rag.model.bean.HttpBean;
import com.torroro.rag.model.bean.HttpBeanGalleryItem;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding4.recyclerview.RxRecyclerView;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 素材瀑布流
 */
public class MaterialFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView; the handlers read it, so it is only valid
     * while the view exists.
     */
    public FragmentMaterialBinding binding;
    public MainViewModel viewModel;

    public GalleryAdapter galleryAdapter;
    /**
     * Page requested by loadGalleryPage, starting at 1; the request uses whatever value the field
     * holds when the call is made.
     */
    public int pageNum = 1;

    /**
     * The anonymous TypeToken subclass keeps the List<HttpBeanGalleryItem> element type at
     * runtime, which a plain List.class would lose to erasure.
     */
    public final Type listType = new TypeToken<List<HttpBeanGalleryItem>>() { }.getType();

    /**
     * Requests one page of gallery items and hands the response to a ResponseObserver wrapping a
     * ScreenActionHandler for this fragment.
     */
    public final void loadGalleryPage() {
        // The first page loads with no spinner; only later pages, asked for by scrolling to the
        // end, show the progress bar.
        if (pageNum > 1) {
            ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
        }

        RequestParams params = new RequestParams();
        // Each put passes the value first and the field name second, so this body asks for 15
        // items of page pageNum.
        params.put("1", "oneId");
        params.put("2", "twoId");
        params.put(pageNum, "pageNum");
        params.put(15, "pageSize");
        RequestBody body = params.buildBody();
        AdCallbackAdapter callbackAdapter = AdCallbackAdapter.getInstance();
        Observable<Response<HttpBean>> observable = ApiClient.uploadService.queryUploadByTwoIds(body);
        ScreenActionHandler handler = new ScreenActionHandler(MaterialFragment.this, 7);
        // The request runs on an IO thread and its result is delivered on the main thread, where
        // the handler can touch views.
        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new ResponseObserver(callbackAdapter, handler, 1));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(2131624106, container, false);
        // Names the view being checked, so the thrown message reports the first missing one.
        int missingId;
        // 逐个查找必需的子视图，缺失时跳出并抛出异常
        lookup:
        {
            missingId = 2131428289;
            AppCompatButton downloadListButton = (AppCompatButton) ViewBindings.findChildViewById(view, missingId);
            if (downloadListButton == null) {
                break lookup;
            }
            missingId = 2131428290;
            AppCompatButton parseButton = (AppCompatButton) ViewBindings.findChildViewById(view, missingId);
            if (parseButton == null) {
                break lookup;
            }
            missingId = 2131428291;
            AppCompatButton faqButton = (AppCompatButton) ViewBindings.findChildViewById(view, missingId);
            if (faqButton == null) {
                break lookup;
            }
            missingId = 2131428292;
            // Some children are checked only for presence and are not kept in the binding;
            // removing one from the layout still makes inflation fail.
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = 2131428293;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = 2131428294;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = 2131428303;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, missingId);
            if (contentLayout == null) {
                break lookup;
            }
            missingId = 2131428304;
            AppCompatEditText linkEdit = (AppCompatEditText) ViewBindings.findChildViewById(view, missingId);
            if (linkEdit == null) {
                break lookup;
            }
            missingId = 2131428305;
            FrameLayout galleryLayout = (FrameLayout) ViewBindings.findChildViewById(view, missingId);
            if (galleryLayout == null) {
                break lookup;
            }
            missingId = 2131428306;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, missingId);
            if (progressBar == null) {
                break lookup;
            }
            missingId = 2131428307;
            RecyclerView galleryList = (RecyclerView) ViewBindings.findChildViewById(view, missingId);
            if (galleryList == null) {
                break lookup;
            }
            missingId = 2131428310;
            AppCompatImageButton clearButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, missingId);
            if (clearButton == null) {
                break lookup;
            }
            missingId = 2131428311;
            AppCompatImageButton historyButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, missingId);
            if (historyButton == null) {
                break lookup;
            }
            missingId = 2131428312;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = 2131428313;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = 2131428314;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = 2131428324;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = 2131428325;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = 2131428326;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = 2131428327;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = 2131428328;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = 2131428329;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = 2131428330;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = 2131428331;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, missingId) == null) {
                break lookup;
            }

            // The root must be a NestedScrollView; the handler also casts binding.root to that
            // type for its context and keyboard calls.
            NestedScrollView root = (NestedScrollView) view;
            // Only ten of the checked views, plus the root, go into the binding.
            binding = new FragmentMaterialBinding(root, downloadListButton, parseButton, faqButton, contentLayout,
                                                  linkEdit, galleryLayout, progressBar, galleryList, clearButton,
                                                  historyButton);
            return root;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the old view tree be collected; any code that reaches binding
        // after this point gets null.
        binding = null;
    }

    /**
     * Sticky delivery means a link posted before register in onStart still arrives once
     * registration happens; MAIN mode runs this on the UI thread, so setText is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventLink(BeanEventLink event) {
        ((AppCompatEditText) binding.linkEdit).setText(event.getDownloadLink());
        // Removing the sticky event stops it from being delivered again at the next onStart, which
        // would overwrite whatever the user typed since.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration is paired with onStop, so events only arrive while the view and binding
        // exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Scoped to the activity, so link is shared with anything else using the same activity's
        // MainViewModel.
        viewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        // textChanges also emits the current text at subscribe time, so viewModel.link starts in
        // sync with the box before any typing.
        RxTextView.textChanges((AppCompatEditText) binding.linkEdit)
                  .subscribe(new MaterialFragmentHandler(MaterialFragment.this, 0))
                  .isDisposed();
        // Each click stream keeps only the first tap in any one-second window; for parse this
        // stops a double tap from sending two requests.
        RxView.clicks((AppCompatImageButton) binding.clearButton)
              .throttleFirst(1000, TimeUnit.MILLISECONDS)
              .subscribe(new MaterialFragmentHandler(MaterialFragment.this, 1))
              .isDisposed();
        RxView.clicks((AppCompatButton) binding.parseButton)
              .throttleFirst(1000, TimeUnit.MILLISECONDS)
              .subscribe(new MaterialFragmentHandler(MaterialFragment.this, 2))
              .isDisposed();
        RxView.clicks((AppCompatButton) binding.downloadListButton)
              .throttleFirst(1000, TimeUnit.MILLISECONDS)
              .subscribe(new MaterialFragmentHandler(MaterialFragment.this, 3))
              .isDisposed();
        RxView.clicks((AppCompatImageButton) binding.historyButton)
              .throttleFirst(1000, TimeUnit.MILLISECONDS)
              .subscribe(new MaterialFragmentHandler(MaterialFragment.this, 4))
              .isDisposed();
        RxView.clicks((AppCompatButton) binding.faqButton)
              .throttleFirst(1000, TimeUnit.MILLISECONDS)
              .subscribe(new MaterialFragmentHandler(MaterialFragment.this, 5))
              .isDisposed();

        // Boolean.FALSE.equals is true only for an explicit false; a missing switch (null) or true
        // shows the content layout instead of the gallery.
        if (Boolean.FALSE.equals(AppConfig.switches.get("common_problem"))) {
            binding.contentLayout.setVisibility(View.GONE);
            ((FrameLayout) binding.galleryLayout).setVisibility(View.VISIBLE);

            // The adapter and the grid exist only in this branch; galleryAdapter stays null when
            // the switch keeps the gallery hidden.
            galleryAdapter = new GalleryAdapter(4);
            // Three columns; the scroll filter below uses this manager. State 0 is
            // SCROLL_STATE_IDLE, so the check runs only when scrolling stops. With 30 items, a
            // stop with last visible position 29 passes 29 >= 29 and loads the next page, while a
            // stop at 20 does not.
            final GridLayoutManager gridLayoutmanager = new GridLayoutManager(getActivity(), 3);
            ((RecyclerView) binding.galleryList).setLayoutManager(gridLayoutmanager);
            ((RecyclerView) binding.galleryList).setAdapter(galleryAdapter);
            // 滚动停止且到达底部时加载下一页
            RxRecyclerView.scrollStateChanges((RecyclerView) binding.galleryList).filter(state -> state == 0)
                          .filter(value -> gridLayoutmanager.findLastVisibleItemPosition() >= gridLayoutmanager.getItemCount() - 1)
                          .subscribe(new MaterialFragmentHandler(MaterialFragment.this, 6))
                          .isDisposed();
            // The first page is requested right away, without waiting for a scroll.
            loadGalleryPage();
        } else {
            // Exactly one of the two sections is visible after either branch.
            binding.contentLayout.setVisibility(View.VISIBLE);
            ((FrameLayout) binding.galleryLayout).setVisibility(View.GONE);
        }
    }
}
