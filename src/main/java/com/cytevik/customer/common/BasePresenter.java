package com.cytevik.customer.common;

/**
 * Base of the MVP presenters. A presenter overrides the release hook that its view calls.
 */
public interface BasePresenter {

    default void detach() {
    }

    default void unsubscribe() {
    }

    default void destroy() {
    }

    default void onDestroy() {
    }
}
