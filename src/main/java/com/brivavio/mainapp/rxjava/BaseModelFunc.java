/*
 * Sits in an Rx map step after a service call, turning each Result into its payload or into a
 * thrown error that RxJava passes on to onError.
 */
package com.brivavio.mainapp.rxjava;

import com.example.qlibrary.entity.Result;

import rx.functions.Func1;

/**
 * Unwraps the envelope: its result when the type is "1", else an error whose message is the
 * type followed by the server's text, e.g. "0Wrong password".
 */
public class BaseModelFunc<T> implements Func1<Result<T>, T> {
    @Override
    public T call(Result<T> result) {
        if ("1".equals(result.getType())) {
            return result.getResult();
        }
        // A null message leaves just the type, for example "0".
        throw new RuntimeException(result.getType() + (result.getMsg() == null ? "" : result.getMsg()));
    }
}
