package com.belretro.pjl.http;

import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.repository.TObserver;

/**
 * TObserver under another name: errors go to onFailure, which by default handles them as
 * TObserver does.
 */
public abstract class ResultObserver<T> extends TObserver<T> {

    public ResultObserver(BaseActivity view) {
        super(view);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    public void onFailure(Throwable e) {
        super.onError(e);
    }
}
