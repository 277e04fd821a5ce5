/*
 * A base ViewModel holding one CompositeDisposable to collect subscriptions, all disposed before
 * the parent's cleanup when the ViewModel is cleared.
 */
package com.belretro.pjl.base;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {

    protected io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    protected void onCleared() {
        disposables.dispose();
        super.onCleared();
    }

}
