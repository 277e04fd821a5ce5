/*
 * Supplies an ObservableTransformer that moves a stream's results to the Android main thread and,
 * when the building thread has a looper, moves its subscription work to the IO pool.
 * applySchedulers and ioToMain return the same kind of transformer as composeSchedulers.
 */
package com.belretro.pjl.utils;

import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> composeSchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // The looper check runs when compose applies the transformer, on the thread that
                // builds the chain, not at subscription.
                return applySchedulers(upstream);
            }
        };
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return composeSchedulers();
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return composeSchedulers();
    }

    private static <T> ObservableSource<T> applySchedulers(Observable<T> upstream) {
        // Without a looper on the calling thread, only the results are moved to the main thread
        if (Looper.myLooper() == null && Looper.myLooper() != Looper.getMainLooper()) {
            return upstream
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            // On any thread with a looper, including the main thread, the upstream is subscribed
            // on the IO pool.
            return upstream
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

    }
}
