package com.torroro.rag.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Every field is final, so observers attach once. Swapping in a new LiveData would leave them
 * watching the old one.
 */
public class LoginViewModel extends ViewModel {
    /**
     * getValue() returns null until something is set. setValue() must run on the main thread;
     * background work must use postValue().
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
    public final MutableLiveData liveData18 = new MutableLiveData<>();
}
