/*
 * Mapping function for a download-history child fragment. Code 0 ignores its input and returns the
 * adapter's secondaryTexts list; any other code returns the next page number for the fragment's
 * tab.
 */
package com.torroro.rag.view.mine.downloadhistory;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;

public final class DownloadHistoryMapper implements Function {

    public final int action;

    public final DownloadHistoryChildFragment fragment;

    public DownloadHistoryMapper(DownloadHistoryChildFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object obj) {
        Integer page;
        switch (action) {
            case 0: {
                return (ArrayList) fragment.adapter.secondaryTexts;
            }
            default: {
                if (fragment.downloadType == 0) {
                    page = (Integer) fragment.viewModel.firstPage.getValue();
                } else {
                    page = (Integer) fragment.viewModel.secondPage.getValue();
                }
                // An unset page gives 1; otherwise the result is one past the last loaded page,
                // for example 3 after page 2.
                return (page == null) ? 1 : (page + 1);
            }
        }
    }

}
