/*
 * Every public method returns the same transformer. subscribeOn moves the subscription and
 * upstream work to the io pool, and observeOn delivers onNext, onError and onCompleted on the main
 * thread.
 */
package com.cynemex.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Transformers for Observable.compose: the work runs on the io scheduler and the results arrive
 * on the Android main thread.
 */
public class RxUtil {

    private RxUtil() {
    }

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The named variants below only delegate to applySchedulers, so changing it changes all of
     * them.
     */
    public static <T> Observable.Transformer<T, T> applySchedulersIoMain() {
        return applySchedulers();
    }

    public static <T> Observable.Transformer<T, T> applySchedulersSingle() {
        return applySchedulers();
    }

    public static <T> Observable.Transformer<T, T> applyIOSchedulerFlowable() {
        return applySchedulers();
    }

    public static <T> Observable.Transformer<T, T> io_main() {
        return applySchedulers();
    }

    public static <T> Observable.Transformer<T, T> defaultSchedulers() {
        return applySchedulers();
    }
}
