/*
 * Holds observable state for payment orders, results and states and for two product groups, plus a
 * pay-enabled flag. Each field is a raw MutableLiveData that callers write and observe directly,
 * so readers cast what was stored.
 */
package com.torroro.rag.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MemberViewModel extends ViewModel {

    public final MutableLiveData paymentOrder = new MutableLiveData<>();

    public final MutableLiveData paymentResult = new MutableLiveData<>();

    public final MutableLiveData paymentState = new MutableLiveData<>();

    public final MutableLiveData state = new MutableLiveData<>();


    public final MutableLiveData memberProducts = new MutableLiveData<>();

    public final MutableLiveData discountProducts = new MutableLiveData<>();

    public final MutableLiveData payEnabled = new MutableLiveData<>();

    public final MutableLiveData liveData8 = new MutableLiveData<>();
}
