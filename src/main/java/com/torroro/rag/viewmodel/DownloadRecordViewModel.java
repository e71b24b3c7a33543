/*
 * Holds observable state in two parallel groups of fields, prefixed first and second, each with
 * refresh, load-more, list, status, notice, load-status and page holders. Callers set and observe
 * the public fields directly, with no method in between. Every field is a raw MutableLiveData, so
 * readers must cast whatever value was stored.
 */
package com.torroro.rag.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DownloadRecordViewModel extends ViewModel {
    public final MutableLiveData waiting = new MutableLiveData<>();
    public final MutableLiveData firstRefreshing = new MutableLiveData<>();
    public final MutableLiveData firstLoadMoreState = new MutableLiveData<>();
    public final MutableLiveData firstList = new MutableLiveData<>();
    public final MutableLiveData firstMoreList = new MutableLiveData<>();
    public final MutableLiveData firstStatus = new MutableLiveData<>();
    public final MutableLiveData firstNotice = new MutableLiveData<>();
    public final MutableLiveData firstLoadStatus = new MutableLiveData<>();

    /**
     * Page state is a LiveData too, so like every field here it holds no value until first set,
     * and getValue returns null before then.
     */
    public final MutableLiveData firstPage = new MutableLiveData<>();
    public final MutableLiveData secondRefreshing = new MutableLiveData<>();
    public final MutableLiveData secondLoadMoreState = new MutableLiveData<>();
    public final MutableLiveData secondList = new MutableLiveData<>();
    public final MutableLiveData secondMoreList = new MutableLiveData<>();

    public final MutableLiveData secondStatus = new MutableLiveData<>();
    public final MutableLiveData secondNotice = new MutableLiveData<>();
    public final MutableLiveData secondLoadStatus = new MutableLiveData<>();
    public final MutableLiveData secondPage = new MutableLiveData<>();
}
