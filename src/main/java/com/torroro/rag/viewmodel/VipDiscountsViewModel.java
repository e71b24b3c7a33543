/*
 * Holds a single raw MutableLiveData that callers set and observe directly.
 */
package com.torroro.rag.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class VipDiscountsViewModel extends ViewModel {
    public final MutableLiveData discountsData = new MutableLiveData<>();
}
