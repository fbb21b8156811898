package com.cytevik.customer.network;

import rx.Subscriber;

/**
 * Passes onNext(T) to onResult and leaves onError(Throwable) to the subclass. onCompleted() does nothing.
 */
public abstract class CallbackSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(T t) {
        onResult(t);

    }

    protected abstract void onResult(T t);

    @Override
    public abstract void onError(Throwable throwable);
}
