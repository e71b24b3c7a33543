/*
 * Filters that gate list actions for a download-history child fragment. They read the load status
 * of the fragment's tab, which is the first status when downloadType is 0 and the second
 * otherwise. Code 0 blocks with a toast while the status is 1. Code 1 blocks with a toast when the
 * selected-id list is empty. Code 2 blocks silently while the status is 1. Any other code passes
 * only when the status is 0 or unset.
 */
package com.torroro.rag.view.mine.downloadhistory;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.reactivex.rxjava3.functions.Predicate;

import java.util.List;

import app.logging.Logger2;

public final class DownloadHistoryPredicate implements Predicate {

    public final int action;

    public final DownloadHistoryChildFragment fragment;

    public DownloadHistoryPredicate(DownloadHistoryChildFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final boolean test(Object obj) {
        Integer loadStatus;
        switch (action) {
            case 0: {
                if (fragment.downloadType == 0) {
                    loadStatus = (Integer) fragment.viewModel.firstLoadStatus.getValue();
                } else {
                    loadStatus = (Integer) fragment.viewModel.secondLoadStatus.getValue();
                }
                // A null status counts as not loading, so a tab that has never loaded lets the
                // action through.
                if (loadStatus != null && loadStatus == 1) {
                    Logger2.showToast(((ConstraintLayout) fragment.binding.root).getContext(), "请等待加载记录完毕后重试");
                    return false;
                }
                return true;
            }
            case 1: {
                List selectedRecordIds = (List) obj;
                if (selectedRecordIds.size() == 0) {
                    Logger2.showToast(((ConstraintLayout) fragment.binding.root).getContext(), "请选择要删除的记录");
                    return false;
                }
                return true;
            }
            case 2: {
                if (fragment.downloadType == 0) {
                    loadStatus = (Integer) fragment.viewModel.firstLoadStatus.getValue();
                } else {
                    loadStatus = (Integer) fragment.viewModel.secondLoadStatus.getValue();
                }
                // The same test as code 0 without the toast; for example, status 2 passes and
                // status 1 does not.
                return loadStatus == null || loadStatus != 1;
            }
            default: {
                if (fragment.downloadType == 0) {
                    loadStatus = (Integer) fragment.viewModel.firstLoadStatus.getValue();
                } else {
                    loadStatus = (Integer) fragment.viewModel.secondLoadStatus.getValue();
                }
                // Stricter than code 2: status 2 is rejected here, and only 0 or no value passes.
                return loadStatus == null || loadStatus == 0;
            }
        }
    }

}
