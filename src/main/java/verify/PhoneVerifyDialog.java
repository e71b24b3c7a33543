/*
 * Callback for one download-history page request, bound to a fragment, a tab type, a page number
 * and a reload flag. onSuccess parses the response's data JSON into records and sets them on one
 * of three view-model values: the notice value for a reload, the list for page 1, or the more-list
 * for later pages. Type 0 picks the first tab's fields and any other type the second. Both
 * outcomes end in finish, which resets that tab's load status, refreshing flag and load-more
 * state.
 */
package verify;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torroro.rag.model.bean.HttpBean;
import com.torroro.rag.model.bean.HttpBeanDownloadRecord;
import com.torroro.rag.view.mine.downloadhistory.DownloadHistoryChildFragment;
import com.torroro.rag.viewmodel.DownloadRecordViewModel;

import java.util.ArrayList;
import java.util.List;

import app.ads.adapter.ResultCallback;
import app.logging.Logger2;

/**
 * The answer to one download-history page request: page 1 replaces the list, a later page is
 * appended, and the reload after a delete (selectAll) fills the list up again.
 */
public final class PhoneVerifyDialog implements ResultCallback {
    public final DownloadHistoryChildFragment fragment;
    public final int type;
    public final int pageNum;
    public final boolean selectAll;

    public PhoneVerifyDialog(DownloadHistoryChildFragment fragment, int type, int pageNum, boolean selectAll) {
        this.fragment = fragment;
        this.type = type;
        this.pageNum = pageNum;
        this.selectAll = selectAll;
    }

    @Override
    public void onFailure(HttpBean error) {
        finish();
        // The fragment may have lost its context by the time the answer arrives; then the toast is
        // skipped, but finish has already reset the state.
        if (fragment.getContext() != null) {
            Logger2.showToast(fragment.getContext(), error.getMessage());
        }
    }

    @Override
    public void onSuccess(HttpBean response) {
        List<HttpBeanDownloadRecord> records = new Gson().fromJson(response.getDataJson(),
                new TypeToken<List<HttpBeanDownloadRecord>>() { }.getType());
        // A null parse result becomes an empty list, so observers get a list and the isEmpty check
        // below cannot throw.
        if (records == null) {
            records = new ArrayList<>();
        }
        DownloadRecordViewModel viewModel = fragment.viewModel;
        boolean first = type == 0;
        // selectAll takes precedence over the page number: a reload goes to the notice value
        // whatever pageNum is.
        if (selectAll) {
            (first ? viewModel.firstNotice : viewModel.secondNotice).setValue(records);
        } else if (pageNum == 1) {
            (first ? viewModel.firstList : viewModel.secondList).setValue(records);
        } else {
            (first ? viewModel.firstMoreList : viewModel.secondMoreList).setValue(records);
        }
        // A full page means there may be more; the page number then advances.
        if (!records.isEmpty()) {
            (first ? viewModel.firstPage : viewModel.secondPage).setValue(pageNum);
        }
        finish();
    }

    private void finish() {
        DownloadRecordViewModel viewModel = fragment.viewModel;
        boolean first = type == 0;
        (first ? viewModel.firstLoadStatus : viewModel.secondLoadStatus).setValue(0);
        (first ? viewModel.firstRefreshing : viewModel.secondRefreshing).setValue(Boolean.FALSE);
        (first ? viewModel.firstLoadMoreState : viewModel.secondLoadMoreState).setValue(8);
    }
}
