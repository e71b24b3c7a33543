/*
 * Keeps a DownloadHistoryAdapter in step with an observed record list. Code 0 replaces the
 * adapter's whole list with the emitted one; any other code passes the emitted list to addRecords.
 */
package com.torroro.rag.view.mine.downloadhistory;

import androidx.lifecycle.Observer;

import app.download.list.DownloadHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

public final class DownloadRecordListObserver implements Observer {

    public final int action;

    public final DownloadHistoryAdapter adapter;

    public DownloadRecordListObserver(DownloadHistoryAdapter adapter, int action) {
        this.action = action;
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (action) {
            case 0: {
                List records = (List) obj;
                ArrayList records1 = (ArrayList) adapter.host;
                // Removal is reported before the list is cleared, and insertion after the new
                // items are added, so the item counts match the adapter's data at each notify.
                if (records1.size() > 0) {
                    adapter.notifyItemRangeRemoved(0, records1.size());
                    records1.clear();
                }
                records1.addAll(records);
                adapter.notifyItemRangeInserted(0, records1.size());
                break;
            }
            default: {
                adapter.addRecords((List) obj);
            }
        }
    }

}
