package requests;

import com.torroro.rag.model.bean.HttpBean;
import com.torroro.rag.view.mine.downloadhistory.DownloadHistoryChildFragment;

import app.ads.adapter.ResultCallback;
import app.logging.Logger2;

/**
 * Answers to the download-record calls, by mode. 2: the delete of the selected records; on success
 * the page's status fires (its observer drops the rows), and the waiting dialog closes either way.
 */
public final class RecordsCallback implements ResultCallback {
    public final int downloadType;
    public final int mode;
    public final DownloadHistoryChildFragment fragment;

    public RecordsCallback(int downloadType, int mode, DownloadHistoryChildFragment fragment) {
        this.downloadType = downloadType;
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onFailure(HttpBean error) {
        fragment.viewModel.waiting.setValue(false);
        if (fragment.getContext() != null) {
            Logger2.showToast(fragment.getContext(), error.getMessage());
        }
    }

    @Override
    public void onSuccess(HttpBean response) {
        fragment.viewModel.waiting.setValue(false);
        (downloadType == 0 ? fragment.viewModel.firstStatus : fragment.viewModel.secondStatus).setValue(true);
    }
}
