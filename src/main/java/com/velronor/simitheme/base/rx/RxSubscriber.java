package com.velronor.simitheme.base.rx;

import android.content.Context;

import rx.Subscriber;

/**
 * Subscriber for the server requests: hands each response to _onNext and each failure to
 * _onError as a text. A ServerException keeps the server's own message; any other failure
 * (network, parsing) gets a general one.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {

    /**
     * showDialog asks for a loading dialog. The screens open and close their own dialog around
     * each request (BaseActivity.openLoadDialog), so nothing more is shown here.
     */
    public RxSubscriber(Context context, boolean showDialog) {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ServerException) {
            _onError(e.getMessage());
        } else {
            _onError("请求失败，请稍后重试");
        }
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
