package com.belretro.pjl.base;

import android.arch.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {

    /**
     * Created with each view model and reachable by every subclass through this protected field.
     */
    protected io.a.b.a_2 disposables = new io.a.b.a_2();

}
