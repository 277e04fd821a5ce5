package com.belretro.pjl.net;

import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.repository.BeanObserver;

/**
 * BeanObserver under the older screens' name.
 */
public abstract class BaseBeanObserver<T> extends BeanObserver<T> {

    public BaseBeanObserver(BaseActivity view) {
        super(view);
    }
}
