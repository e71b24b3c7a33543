/*
 * Shows one paged list of download records, chosen by downloadType, and lets the user select and
 * remove entries. onCreateView binds the layout's views, and onViewCreated wires the RecyclerView
 * and adapter. It then observes the LiveData set for its type in an activity-scoped
 * DownloadRecordViewModel, hooks the refresh, scroll, select-all and delete streams, and requests
 * page 1. loadPage marks the type's loading state and sends a form request with a page size of 10.
 * deleteSelected removes the adapter's selected positions and, when the remaining count ends on a
 * partial page, requests that page again. onViewCreated must run before loadPage or
 * deleteSelected, since both use viewModel and adapter, and binding is only usable between
 * onCreateView and onDestroyView.
 */
package com.torroro.rag.view.mine.downloadhistory;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torroro.rag.R;
import com.torroro.rag.model.bean.HttpBeanDownloadRecord;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding4.recyclerview.RxRecyclerView;
import com.jakewharton.rxbinding4.swiperefreshlayout.RxSwipeRefreshLayout;
import com.jakewharton.rxbinding4.view.RxView;

import playback.metrics.ChangePasswordBinding;
import playback.metrics.TaskDispatcher;

import app.download.list.DownloadHistoryAdapter;

import okhttp3.RequestBody;

import filters.IndexedPredicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;
import app.ads.adapter.RequestParams;

import verify.PhoneVerifyDialog;

import com.torroro.rag.viewmodel.DownloadRecordViewModel;

public final class DownloadHistoryChildFragment extends Fragment {
    /**
     * Assigned in onCreateView and set back to null in onDestroyView, so it must not be read while
     * no view exists.
     */
    public ChangePasswordBinding binding;
    public ClipboardManager clipboardManager;
    /**
     * A value of 0 selects the "first" LiveData, load status and page in the view model, and any
     * other value selects the "second" ones.
     */
    public int downloadType;
    /**
     * The anonymous TypeToken subclass keeps the List<HttpBeanDownloadRecord> element type available to
     * Gson at runtime.
     */
    public final TypeToken listType = new TypeToken<List<HttpBeanDownloadRecord>>() {};
    /**
     * Created anew in onViewCreated for each view, and read by deleteSelected for its item list
     * and selected positions.
     */
    public DownloadHistoryAdapter adapter;
    /**
     * Obtained from the activity's ViewModelStore, so every fragment of this class in the same
     * activity shares one instance.
     */
    public DownloadRecordViewModel viewModel;

    // The fragment manager recreates a page through this constructor; onCreate then takes
    // downloadType back from the arguments.
    public DownloadHistoryChildFragment() {
    }

    /**
     * Writing the type into the arguments Bundle lets it survive recreation, because onCreate
     * reads it back from there rather than trusting the field.
     */
    public DownloadHistoryChildFragment(int downloadType) {
        this.downloadType = downloadType;
        Bundle arguments = new Bundle();
        arguments.putInt("downloadType", downloadType);
        setArguments(arguments);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set, so a fragment
        // built with the empty constructor must receive them before onCreate.
        this.downloadType = requireArguments().getInt("downloadType");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to container, since the fragment manager attaches the
        // returned root itself.
        View root = inflater.inflate(2131624102, container, false);
        // id always holds the resource looked up last, so the exception thrown below names the
        // first child that is missing.
        int id = R.id.deleteBtn;
        AppCompatButton deleteBtn = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.deleteBtn);
        if (deleteBtn != null) {
            id = R.id.downBox;
            AppCompatCheckBox downBox = (AppCompatCheckBox) ViewBindings.findChildViewById(root, R.id.downBox);
            if (downBox != null) {
                id = R.id.downBottomLayout;
                ConstraintLayout downBottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.downBottomLayout);
                if (downBottomLayout != null) {
                    id = R.id.loading;
                    ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(root, R.id.loading);
                    if (loading != null) {
                        id = R.id.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerView);
                        if (recyclerView != null) {
                            id = R.id.refresh_layout;
                            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, R.id.refresh_layout);
                            if (refreshLayout != null) {
                                // Reached only after all six lookups succeed, and the binding is
                                // built from the found views.
                                binding = new ChangePasswordBinding((ConstraintLayout) root, deleteBtn, downBox, loading, recyclerView, refreshLayout);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Thrown when any lookup returned null, and getResourceName turns the remembered id into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view tree, and the LiveData observers stop
        // too because they are tied to getViewLifecycleOwner.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // This is the clipboard system service looked up by its string name.
        clipboardManager = (ClipboardManager) view.getContext().getSystemService("clipboard");
        Context context = view.getContext();
        // Orientation 1 is RecyclerView.VERTICAL and the list is not reversed, and the same
        // manager is handed to the scroll filter below.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, 1, false);
        adapter = new DownloadHistoryAdapter(this);
        ((RecyclerView) binding.recyclerView).setLayoutManager(layoutManager);
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
        // Scoping to the activity rather than the fragment is what makes both download types share
        // one view model.
        ViewModelStore viewModelStore = requireActivity().getViewModelStore();

        ViewModelProvider.Factory factory = requireActivity().getDefaultViewModelProviderFactory();

        this.viewModel = new ViewModelProvider(viewModelStore, factory).get(DownloadRecordViewModel.class);
        // Each download type has its own set of LiveData in the shared view model
        if (downloadType == 0) {
            // The observers use the view lifecycle owner, so a recreated view registers fresh ones
            // and the old ones are dropped with the old view.
            this.viewModel.firstRefreshing.observe(this.getViewLifecycleOwner(), new DownloadHistoryObserver(this, 0));
            this.viewModel.firstLoadMoreState.observe(this.getViewLifecycleOwner(), new DownloadHistoryObserver(this, 1));
            this.viewModel.firstList.observe(this.getViewLifecycleOwner(), new DownloadRecordListObserver(adapter, 0));
            this.viewModel.firstMoreList.observe(this.getViewLifecycleOwner(), new DownloadRecordListObserver(adapter, 1));
            this.viewModel.firstStatus.observe(this.getViewLifecycleOwner(), new DownloadHistoryObserver(this, 2));
            this.viewModel.firstNotice.observe(this.getViewLifecycleOwner(), new DownloadHistoryObserver(this, 6));
        } else {
            this.viewModel.secondRefreshing.observe(this.getViewLifecycleOwner(), new DownloadHistoryObserver(this, 3));
            this.viewModel.secondLoadMoreState.observe(this.getViewLifecycleOwner(), new DownloadHistoryObserver(this, 5));
            this.viewModel.secondList.observe(this.getViewLifecycleOwner(), new DownloadRecordListObserver(adapter, 0));
            this.viewModel.secondMoreList.observe(this.getViewLifecycleOwner(), new DownloadRecordListObserver(adapter, 1));
            this.viewModel.secondStatus.observe(this.getViewLifecycleOwner(), new DownloadHistoryObserver(this, 4));
            this.viewModel.secondNotice.observe(this.getViewLifecycleOwner(), new DownloadHistoryObserver(this, 6));
        }
        // Each pull-to-refresh event reaches the consumer only if the predicate lets it through.
        RxSwipeRefreshLayout.refreshes((SwipeRefreshLayout) this.binding.refreshLayout)
                .filter(new DownloadHistoryPredicate(this, 2))
                .subscribe(new DownloadHistorySelectConsumer(this, 2))
                .isDisposed();

        // A scroll-state change passes three filters in order, is mapped, and only then reaches
        // the consumer, and the layout manager goes into the second filter.
        RxRecyclerView.scrollStateChanges((RecyclerView) this.binding.recyclerView)
                .filter(new IndexedPredicate(29))
                .filter(new TaskDispatcher(this, 15, layoutManager))
                .filter(new DownloadHistoryPredicate(DownloadHistoryChildFragment.this, 3))
                .map(new DownloadHistoryMapper(this, 1))
                .subscribe(new DownloadHistorySelectConsumer(this, 3))
                .isDisposed();

        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) this.binding.selectAllCheckBox;
        // Only the first click in each 1000 ms window is delivered, which keeps rapid taps from
        // toggling selection twice.
        RxView.clicks(appCompatCheckBox)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new DownloadHistorySelectConsumer(this, 0))
                .isDisposed();

        // Delete clicks are throttled like select-all, then filtered, mapped and filtered again
        // before the consumer runs.
        RxView.clicks((AppCompatButton) binding.button)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .filter(new DownloadHistoryPredicate(this, 0))
                .map(new DownloadHistoryMapper(this, 0))
                .filter(new DownloadHistoryPredicate(this, 1))
                .subscribe(new DownloadHistorySelectConsumer(this, 1))
                .isDisposed();

        // Starts the first page with selectAll false as soon as the view is wired.
        this.loadPage(this.downloadType, 1, false);
    }

    /**
     * Writes the loading markers for the given type before the request is sent, so observers see
     * loading first.
     */
    public final void loadPage(int type, int pageNum, boolean selectAll) {
        // The values written are 0 to the load-more state and 1 to the load status.
        Integer newLoadData = 0;
        Integer loadingState = 1;
        if (type == 0) {
            this.viewModel.firstLoadStatus.setValue(loadingState);
            // Page 1 counts as a refresh and sets the refreshing flag, while any later page sets
            // the load-more state instead.
            if (pageNum == 1) {
                this.viewModel.firstRefreshing.setValue(Boolean.TRUE);
            } else {
                this.viewModel.firstLoadMoreState.setValue(newLoadData);
            }
        } else {
            this.viewModel.secondLoadStatus.setValue(loadingState);
            if (pageNum == 1) {
                this.viewModel.secondRefreshing.setValue(Boolean.TRUE);
            } else {
                this.viewModel.secondLoadMoreState.setValue(newLoadData);
            }
        }

        RequestParams params = new RequestParams();
        params.put(type, "downloadType");
        params.put(pageNum, "pageNum");
        // The page size of 10 must stay equal to the divisor 10 used in deleteSelected, or the
        // page recomputed there will be wrong.
        params.put(10, "pageSize");
        RequestBody formBody = params.buildBody();

        // The subscriber is built with the same type, pageNum and selectAll, so those values
        // travel with this request to the code that handles its result.
        PhoneVerifyDialog disposable = new PhoneVerifyDialog(this, type, pageNum, selectAll);
        AdCallbackAdapter.getInstance()
                .subscribeAsync(ApiClient.apiService.getDownloadRecordPage(formBody), disposable);
    }

    public final void deleteSelected() {
        // icons holds Integer positions and is sorted in place, so the adapter's own selection
        // list is reordered and then cleared below.
        ArrayList selectDownloads = (ArrayList) adapter.icons;
        Collections.sort(selectDownloads);

        // Positions are sorted ascending, so each earlier removal shifts the later ones by one
        for (int i = 0; i < selectDownloads.size(); ++i) {
            ((ArrayList) adapter.host).remove(((Integer) selectDownloads.get(i)) - i);
            // The same shifted index is reported, for example selected positions [1, 4] remove 1
            // and then 4 - 1 = 3, which is the item that was at 4.
            adapter.notifyItemRemoved(((Integer) selectDownloads.get(i)) - i);
        }

        selectDownloads.clear();
        ((ArrayList) adapter.secondaryTexts).clear();
        // Positions after the removals have moved, so every remaining row is rebound with its new
        // index.
        adapter.notifyItemRangeChanged(0, ((ArrayList) adapter.host).size());
        // setChecked is not a click, so unchecking here does not reach the throttled select-all
        // click stream.
        if (((AppCompatCheckBox) this.binding.selectAllCheckBox).isChecked()) {
            ((AppCompatCheckBox) this.binding.selectAllCheckBox).setChecked(false);
        }

        // Page size is 10; a partial last page is requested again
        int size = ((ArrayList) adapter.host).size();
        // For example, 23 items left gives 23 % 10 = 3, so page = ceil(2.3) = 3, and page 3 is
        // requested with selectAll true.
        int page;
        Boolean selectAll;
        if (size % 10 != 0) {
            page = (int) Math.ceil(size / 10.0);
            selectAll = Boolean.TRUE;
        } else if (size == 0) {
            selectAll = Boolean.FALSE;
            page = 1;
        } else {
            // An exact multiple such as 20 gives page 2 with no reload, because no partial page is
            // left to refill.
            page = size / 10;
            selectAll = null;
        }

        if (downloadType == 0) {
            this.viewModel.firstPage.setValue(page);
        } else {
            this.viewModel.secondPage.setValue(page);
        }

        // A null selectAll marks the full-page case, where only the page counter changes.
        if (selectAll != null) {
            loadPage(downloadType, page, selectAll);
        }
    }
}
