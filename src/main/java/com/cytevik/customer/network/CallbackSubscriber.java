package com.cytevik.customer.network;

import e.j;

/**
 * Passes a(T) to onResult and a(Throwable) to onError. a() does nothing.
 */
public abstract class CallbackSubscriber<T> extends j<T> {

    @Override
    public void a() {

    }

    @Override
    public void a(T t) {
        onResult(t);

    }

    @Override
    public void a(Throwable e) {
        onError(e);

    }

    protected abstract void onResult(T t);

    protected abstract void onError(Throwable throwable);
}
