/*
 * Gives presenters one shared CompositeSubscription; unsubscribe cancels every subscription added
 * to it.
 */
package com.jd.mooqi.base;

import rx.subscriptions.CompositeSubscription;

public class BasePresenter {
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    protected void unsubscribe(){
        mCompositeSubscription.unsubscribe();
    }
}
