package com.cytevik.customer.network;

import io.reactivex.observers.DisposableObserver;

/**
 * Passes onNext to onResult and leaves onError(Throwable) to the subclass. onComplete does nothing.
 */
public abstract class ResultSubscriber<T> extends DisposableObserver<T> {

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(T t) {
        onResult(t);
    }

    protected abstract void onResult(T t);

    @Override
    public abstract void onError(Throwable throwable);
}
