package com.torroro.rag.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MainViewModel extends ViewModel {
    /**
     * This plain field is not observable, so changes notify no one. It is also not saved across
     * process death.
     */
    public String text="";

    public final MutableLiveData liveData1 = new MutableLiveData<>();
    public final MutableLiveData liveData2 = new MutableLiveData<>();
    public final MutableLiveData liveData3 = new MutableLiveData<>();
    public final MutableLiveData liveData4 = new MutableLiveData<>();

    public final MutableLiveData liveData5 = new MutableLiveData<>();


    public final MutableLiveData liveData6 = new MutableLiveData<>();

    public final MutableLiveData liveData7 = new MutableLiveData<>();
    public final MutableLiveData liveData8 = new MutableLiveData<>();
}
