/*
 * Holds observable state for the login, signup, reset and bind flows as public raw MutableLiveData
 * fields that the screen sets and observes directly. Each of the signup, reset and bind flows has
 * a text and enabled pair for its code button plus an enabled flag for its submit action.
 */
package com.torroro.rag.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class LoginViewModel extends ViewModel {
    /**
     * Every field starts without a value, so an observer attached before the first set is not
     * called until a value arrives.
     */
    public final MutableLiveData loading = new MutableLiveData<>();
    public final MutableLiveData loginResult = new MutableLiveData<>();
    public final MutableLiveData wechatLoginResult = new MutableLiveData<>();
    public final MutableLiveData agreed = new MutableLiveData<>();
    /**
     * Nothing in this class links a code text field to its enabled field, so the code that updates
     * one must update the other itself.
     */
    public final MutableLiveData loginCodeText = new MutableLiveData<>();

    public final MutableLiveData loginCodeEnabled = new MutableLiveData<>();

    public final MutableLiveData codeLoginEnabled = new MutableLiveData<>();

    public final MutableLiveData passwordLoginEnabled = new MutableLiveData<>();
    public final MutableLiveData signupCodeText = new MutableLiveData<>();
    public final MutableLiveData signupCodeEnabled = new MutableLiveData<>();
    public final MutableLiveData signupEnabled = new MutableLiveData<>();
    public final MutableLiveData resetCodeText = new MutableLiveData<>();
    public final MutableLiveData resetCodeEnabled = new MutableLiveData<>();
    public final MutableLiveData resetEnabled = new MutableLiveData<>();
    public final MutableLiveData bindCodeText = new MutableLiveData<>();
    public final MutableLiveData bindCodeEnabled = new MutableLiveData<>();
    public final MutableLiveData bindEnabled = new MutableLiveData<>();
    public final MutableLiveData liveData18 = new MutableLiveData<>();
}
