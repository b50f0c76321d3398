package com.velronor.simitheme.base;

import android.content.Context;

import rx.subscriptions.CompositeSubscription;

/**
 * Base of the presenters: holds the view, the model and the context that the owning activity or
 * fragment gives it, and the subscriptions of its requests.
 */
public abstract class BasePresenter<T, E> {
    protected Context mContext;
    protected T mView;
    protected E mModel;
    /**
     * Requests add their subscriptions here; onDestroy cancels those still running.
     */
    protected CompositeSubscription mRxManage = new CompositeSubscription();

    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
    }

    public void onDestroy() {
        mRxManage.clear();
    }
}
