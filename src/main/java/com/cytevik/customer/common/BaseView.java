package com.cytevik.customer.common;

/**
 * Base of the MVP views, typed by their presenter.
 */
public interface BaseView<T> {
    void setPresenter(T presenter);
}
