package com.torroro.rag.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * A newly attached observer receives the latest value already set, so a re-subscribing screen sees
 * stale data again.
 */
public class MemberViewModel extends ViewModel {

    public final MutableLiveData liveData1 = new MutableLiveData<>();

    public final MutableLiveData liveData2= new MutableLiveData<>();

    public final MutableLiveData liveData3= new MutableLiveData<>();

    public final MutableLiveData liveData4= new MutableLiveData<>();


    public final MutableLiveData liveData5= new MutableLiveData<>();

    public final MutableLiveData liveData6 = new MutableLiveData<>();

    public final MutableLiveData liveData7 = new MutableLiveData<>();

    public final MutableLiveData liveData8 = new MutableLiveData<>();
}
