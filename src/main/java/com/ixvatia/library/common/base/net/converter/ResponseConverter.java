/*
 * Turns a response body into the target type with the supplied Gson TypeAdapter. When the result
 * is a ResponseData, any code other than CommonConfig.RESPONSECODE_SUCCEED is logged and thrown as
 * an ApiException carrying that code and message, so callers receive only successful payloads. The
 * body is closed whether parsing succeeds or throws.
 */
package com.ixvatia.library.common.base.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.ixvatia.library.common.base.CommonConfig;
import com.ixvatia.library.common.base.net.ResponseData;
import com.ixvatia.library.common.exception.ApiException;
import com.ixvatia.library.common.utils.YSLogUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 功能：自定义网络请求数据转为标准对象转换器
 */
public class ResponseConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public ResponseConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        //生成解析流指定解析json
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        T t;
        try {
            t = adapter.read(jsonReader);
            //判断是不是httpresponse所包含的类
            if (t instanceof ResponseData) {
                //判断code是否合法
                ResponseData responseData = (ResponseData) t;
                // The constant is the receiver of equals, so a null code also counts as a failure
                // and is thrown rather than crashing here.
                if (!CommonConfig.RESPONSECODE_SUCCEED.equals(responseData.getCode())) {
                    YSLogUtil.i("responseData------------------" + responseData.toString());
                    throw new ApiException(responseData.getCode(), responseData.getMsg());
                }
            }
        } finally {
            //最后关闭对应的流
            value.close();
        }
        return t;
    }
}
