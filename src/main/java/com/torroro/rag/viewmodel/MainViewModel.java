package com.torroro.rag.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The main screen's view model, scoped to MainActivity and shared by its three tabs.
 */
public class MainViewModel extends ViewModel {
    /**
     * This plain field is not observable, so changes notify no one. It is also not saved across
     * process death. It holds the link typed on the Material tab.
     */
    public String link="";
    /**
     * The direct-download address, read when directDownload fires.
     */
    public String url;

    public final MutableLiveData loading = new MutableLiveData<>();
    public final MutableLiveData popup = new MutableLiveData<>();
    public final MutableLiveData analyzeResult = new MutableLiveData<>();
    public final MutableLiveData directDownload = new MutableLiveData<>();

    public final MutableLiveData appInit = new MutableLiveData<>();


    public final MutableLiveData uiState = new MutableLiveData<>();

    public final MutableLiveData adLoading = new MutableLiveData<>();
    public final MutableLiveData refreshing = new MutableLiveData<>();

    // The Mine tab's data
    public final MutableLiveData userInfo = new MutableLiveData<>();
    public final MutableLiveData accountInfo = new MutableLiveData<>();
    public final MutableLiveData notice = new MutableLiveData<>();
    public final MutableLiveData expireTime = new MutableLiveData<>();
}
