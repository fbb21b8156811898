package com.cytevik.customer.common;

/**
 * Implemented by the hosts of fragments that show their progress through the host.
 */
public interface LoadingListener2 {
    void setLoading(boolean isLoading);
}
