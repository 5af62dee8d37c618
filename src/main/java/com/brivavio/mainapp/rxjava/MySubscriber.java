/*
 * Base for subscribers of the service Observables: subclasses supply onNext and onCompleted, while
 * errors, including those thrown by BaseModelFunc, land in onError here.
 */
package com.brivavio.mainapp.rxjava;

import android.content.Context;

import com.brivavio.mainapp.utils.HouLog;

import rx.Subscriber;

/**
 * A subscriber bound to the screen that asked; errors are logged here and shown by the screen.
 */
public abstract class MySubscriber<T> extends Subscriber<T> {
    private final Context context;

    public MySubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onError(Throwable e) {
        HouLog.d("MySubscriber", String.valueOf(e.getMessage()));
    }
}
