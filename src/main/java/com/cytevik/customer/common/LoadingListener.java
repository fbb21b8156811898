package com.cytevik.customer.common;

/**
 * Implemented by HomeActivity so that HomeFragment can show the activity's progress.
 */
public interface LoadingListener {
    void onShowLoading(boolean showLoading);
}
