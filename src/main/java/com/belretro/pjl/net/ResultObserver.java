package com.belretro.pjl.net;

import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.repository.TObserver;

/**
 * TObserver under the older screens' names: the reply goes to onSuccess (or onResult), and
 * onFailure returning true skips the default error handling.
 */
public abstract class ResultObserver<T> extends TObserver<T> {

    public ResultObserver(BaseActivity view) {
        super(view);
    }

    @Override
    public void onSuccess(T t) {
        onResult(t);
    }

    public void onResult(T t) {
    }

    public boolean onFailure() {
        return false;
    }

    @Override
    public boolean onFail() {
        return onFailure();
    }

    public boolean shouldShowLoading() {
        return false;
    }
}
