package com.cytevik.customer.common;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

/**
 * Base of the app's view models: each exposes an error event and a loading state.
 */
public abstract class BaseViewModel extends ViewModel {

    protected abstract MutableLiveData<Boolean> getErrorLiveData();

    protected abstract MutableLiveData<Boolean> getLoadingLiveData();
}
