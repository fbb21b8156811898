package com.cytevik.customer.network;

import a.a.f.a_2;

/**
 * Passes a_ to onResult and a(Throwable) to onError. i_ does nothing.
 */
public abstract class ResultSubscriber<T> extends a_2<T> {

    @Override
    public void i_() {
    }

    @Override
    public void a_(T t) {
        onResult(t);
    }

    @Override
    public void a(Throwable e) {
        onError(e);
    }

    protected abstract void onResult(T t);

    protected abstract void onError(Throwable throwable);
}
