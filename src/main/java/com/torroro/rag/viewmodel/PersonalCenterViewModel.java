/*
 * Holds observable user info, a save-enabled flag and a waiting flag, each as a raw
 * MutableLiveData.
 */
package com.torroro.rag.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class PersonalCenterViewModel extends ViewModel {

    public final MutableLiveData userInfo = new MutableLiveData<>();
    public final MutableLiveData saveEnabled = new MutableLiveData<>();

    public final MutableLiveData waiting = new MutableLiveData<>();
}
