package com.torroro.rag.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds only observable slots and no logic. The ViewModel outlives configuration changes, so
 * values set here survive a rotation while the screen is re-created.
 */
public class DownloadRecordViewModel extends ViewModel {
    /**
     * This is a raw type, so each slot carries an Object. Observers must cast, and a wrong cast
     * fails only at runtime.
     */
    public final MutableLiveData liveData1 = new MutableLiveData<>();
    public final MutableLiveData liveData2 = new MutableLiveData<>();
    public final MutableLiveData liveData3 = new MutableLiveData<>();
    public final MutableLiveData liveData4 = new MutableLiveData<>();
    public final MutableLiveData liveData5 = new MutableLiveData<>();
    public final MutableLiveData liveData6 = new MutableLiveData<>();
    public final MutableLiveData liveData7 = new MutableLiveData<>();
    public final MutableLiveData liveData8 = new MutableLiveData<>();

    public final MutableLiveData liveData9 = new MutableLiveData<>();
    public final MutableLiveData liveData10 = new MutableLiveData<>();
    public final MutableLiveData liveData11 = new MutableLiveData<>();
    public final MutableLiveData liveData12 = new MutableLiveData<>();
    public final MutableLiveData liveData13 = new MutableLiveData<>();

    public final MutableLiveData liveData14 = new MutableLiveData<>();
    public final MutableLiveData liveData15 = new MutableLiveData<>();
    public final MutableLiveData liveData16 = new MutableLiveData<>();
    public final MutableLiveData liveData17 = new MutableLiveData<>();
}
