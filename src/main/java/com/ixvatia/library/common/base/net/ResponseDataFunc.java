/*
 * RxJava mapping function that returns the `getData()` payload of a `ResponseData`; in RxJava 2, a
 * null payload makes `map` emit a `NullPointerException` error.
 */
package com.ixvatia.library.common.base.net;

import io.reactivex.functions.Function;

public class ResponseDataFunc<D> implements Function<ResponseData<D>, D> {

    @Override
    public D apply(ResponseData<D> responseData) throws Exception {
        return responseData.getData();
    }
}
