/*
 * Carries out download-history actions for one child fragment by code. Code 0 applies the
 * select-all checkbox to the adapter's selection lists, and code 1 sends a delete request for the
 * ids it receives. Code 2 reloads page 1, and any other code loads the page number it receives.
 * The delete reply goes to RecordsCallback together with the tab's downloadType.
 */
package com.torroro.rag.view.mine.downloadhistory;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.torroro.rag.model.bean.HttpBeanDownloadRecord;

import app.download.list.DownloadHistoryAdapter;

import okhttp3.RequestBody;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import app.ads.adapter.AdCallbackAdapter;
import app.ads.adapter.ApiClient;
import app.ads.adapter.RequestParams;

import requests.RecordsCallback;

public final class DownloadHistorySelectConsumer implements Consumer {

    public final int action;

    public final DownloadHistoryChildFragment fragment;

    public DownloadHistorySelectConsumer(DownloadHistoryChildFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (action) {
            case 0: {
                DownloadHistoryAdapter adapter = fragment.adapter;
                boolean checkedItem = ((AppCompatCheckBox) fragment.binding.selectAllCheckBox).isChecked();
                ArrayList idList = (ArrayList) adapter.secondaryTexts;
                // icons holds the selected positions and secondaryTexts the matching record ids.
                // The two lists are kept in step, which is why an index is added only when it is
                // absent.
                ArrayList imageResByRes = (ArrayList) adapter.icons;
                ArrayList records = (ArrayList) adapter.host;
                if (checkedItem) {
                    for (int i = 0; i < records.size(); i++) {
                        // contains(i) autoboxes i to an Integer that matches the stored Integer
                        // values, so rows that are already selected are skipped instead of
                        // duplicated.
                        if (!imageResByRes.contains(i)) {
                            imageResByRes.add(Integer.valueOf(i));
                            idList.add(((HttpBeanDownloadRecord) records.get(i)).getId());
                        }
                    }
                } else {
                    imageResByRes.clear();
                    idList.clear();
                }
                // Every row is rebound, so each checkbox shows the new selection.
                adapter.notifyItemRangeChanged(0, records.size());
                break;
            }
            case 1: {
                List selectedRecordIds = (List) obj;
                // The waiting flag is raised before the request and is not cleared in this method.
                fragment.viewModel.waiting.setValue(true);
                RequestParams params = new RequestParams();
                int downloadType = fragment.downloadType;
                params.put(downloadType, "downloadType");
                params.put(selectedRecordIds, "ids");
                RequestBody requestBody = params.buildBody();
                AdCallbackAdapter.getInstance().subscribeAsync(
                        ApiClient.apiService.deleteDownloadRecord(requestBody),
                        new RecordsCallback(downloadType, 2, fragment));
                break;
            }
            case 2: {
                fragment.loadPage(fragment.downloadType, 1, false);
                break;
            }
            default: {
                Integer page = (Integer) obj;
                fragment.loadPage(fragment.downloadType, page, false);
            }
        }
    }

}
