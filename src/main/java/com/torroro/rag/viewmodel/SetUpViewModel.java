/*
 * Holds observable state as raw MutableLiveData fields: text and enabled flags for a code button,
 * an enabled flag for a confirm button, and numbered holders whose contents this class does not
 * fix.
 */
package com.torroro.rag.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SetUpViewModel extends ViewModel {

    public final MutableLiveData codeButtonText = new MutableLiveData<>();


    public final MutableLiveData codeButtonEnabled = new MutableLiveData<>();

    public final MutableLiveData confirmButtonEnabled = new MutableLiveData<>();

    /**
     * Like every field here, this holds no value until first set, and getValue returns null before
     * then.
     */
    public final MutableLiveData liveData4 = new MutableLiveData<>();

    public final MutableLiveData liveData5= new MutableLiveData<>();
    public final MutableLiveData liveData6= new MutableLiveData<>();

    public final MutableLiveData liveData7= new MutableLiveData<>();



    public final MutableLiveData liveData8 = new MutableLiveData<>();

    public final MutableLiveData liveData9 = new MutableLiveData<>();
}
