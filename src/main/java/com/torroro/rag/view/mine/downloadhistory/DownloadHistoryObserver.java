/*
 * Observes view-model values for one DownloadHistoryChildFragment, with the action code naming the
 * value. Codes 0 and 3 drive the refresh spinner, 1 and 5 set the progress bar's visibility, and 2
 * and 4 run deleteSelected. Any other code appends newly arrived download records to the adapter.
 */
package com.torroro.rag.view.mine.downloadhistory;

import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torroro.rag.model.bean.HttpBeanDownloadRecord;

import java.util.ArrayList;
import java.util.List;

public final class DownloadHistoryObserver implements Observer {

    public final int action;

    public final DownloadHistoryChildFragment fragment;

    public DownloadHistoryObserver(DownloadHistoryChildFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (action) {
            case 0: {
                Boolean refreshing = (Boolean) obj;
                ((SwipeRefreshLayout) fragment.binding.refreshLayout).setRefreshing(refreshing);
                break;
            }
            case 1: {
                // The Integer goes straight to setVisibility, so the value must be View.VISIBLE,
                // INVISIBLE or GONE.
                Integer loadStatus = (Integer) obj;
                ((ProgressBar) fragment.binding.progressBar).setVisibility(loadStatus);
                break;
            }
            case 2: {
                // The changed value is ignored; any emission triggers deleteSelected.
                fragment.deleteSelected();
                break;
            }
            case 3: {
                Boolean refreshing = (Boolean) obj;
                ((SwipeRefreshLayout) fragment.binding.refreshLayout).setRefreshing(refreshing);
                break;
            }
            case 4: {
                fragment.deleteSelected();
                break;
            }
            case 5: {
                Integer loadStatus = (Integer) obj;
                ((ProgressBar) fragment.binding.progressBar).setVisibility(loadStatus);
                break;
            }
            default: {
                List<HttpBeanDownloadRecord> downloadRecordList =
                        (List<HttpBeanDownloadRecord>) obj;
                ArrayList<HttpBeanDownloadRecord> records = new ArrayList<>();
                // only the records the adapter does not hold yet
                for (int i = ((ArrayList) fragment.adapter.host).size(); i < downloadRecordList.size(); i++) {
                    records.add(downloadRecordList.get(i));
                }
                fragment.adapter.addRecords(records);
            }
        }
    }

}
