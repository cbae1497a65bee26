/*
 * Handler that records its subclass's type argument at construction and exposes it through
 * getType; onSuccess receives a value of that type, and progress is ignored by default.
 */
package com.telvonia.nyhshopb.http;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class GsonResponseHandler<T> implements IResponseHandler {
    Type mType;

    public GsonResponseHandler() {
        Type superclass = getClass().getGenericSuperclass();
        // Raw subclasses yield a plain Class here and fail; for new
        // GsonResponseHandler<List<String>>(){}, index 0 below is List<String>.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        mType = $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    public final Type getType() {
        return mType;
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes) {

    }

    /**
     * 成功返回对象
     *
     * @param statusCode
     * @param response
     */
    public abstract void onSuccess(int statusCode, T response);
}
