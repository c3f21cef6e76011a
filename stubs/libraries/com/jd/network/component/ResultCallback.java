// Stand-in for the maker's network library: the subscriber that splits a request's result.
package com.jd.network.component;

import rx.Subscriber;

/**
 * Hands the result to onSuccess and every error, as a JDException, to onFailure.
 */
public abstract class ResultCallback<T> extends Subscriber<T> {

    protected abstract void onSuccess(T t);

    protected abstract void onFailure(JDException e);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof JDException) {
            onFailure((JDException) e);
        } else {
            onFailure(new JDException(-1, "网络异常，请稍后重试"));
        }
    }

    @Override
    public void onCompleted() {
    }
}
