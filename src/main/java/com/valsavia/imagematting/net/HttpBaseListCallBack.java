/*
 * A leaner twin of HttpBaseCallBack. It runs the same status, body, type-resolution and parse
 * checks, but it reports every failure through a single argument-free onGetFailure and does not
 * inspect any result code. Any non-null parsed object goes straight to onGetSuccess on the UI
 * thread. Subclasses must likewise extend it directly with a concrete type argument.
 */
package com.valsavia.imagematting.net;

import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.my.imagecutout.JsonParser;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * description : 统一回调, 1 统一对网络请求回来的数据处理, 进行预处理, 统一回调 <br>
 */
public abstract class HttpBaseListCallBack<T> implements Callback {

    /**
     * No reason is passed. Network errors, bad status codes, empty bodies, parse failures and
     * exceptions all end up here.
     */
    public abstract void onGetFailure();

    public abstract void onGetSuccess(T success);

    private void handleListSuccess(Object success) {
        onGetSuccess((T) success);
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        ThreadUtils.runOnUiThread(() -> {
            onGetFailure();
        });
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // 1 当前响应 不存在 或者 出现错误
            if (response.code() == 404 || response.code() >= 500) {
                response.close();
                ThreadUtils.runOnUiThread(() -> {
                    onGetFailure();
                });
                return;
            }

            // 2 当前响应 body 为空 或者 字符串为空 无数据
            if (response.body() == null) {
                ThreadUtils.runOnUiThread(() -> {
                    onGetFailure();
                });
                return;
            }
            String resultStr = response.body().string();
            if (TextUtils.isEmpty(resultStr)) {
                ThreadUtils.runOnUiThread(() -> {
                    onGetFailure();
                });
                return;
            }

            // If the subclass does not supply a type argument, this cast throws, and the catch
            // below turns it into onGetFailure.
            ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
            if (type == null) {
                ThreadUtils.runOnUiThread(() -> {
                    onGetFailure();
                });
                return;
            }
            // 3 把这个 JSON 方法 转换成 对象 object 初步拿数据
            JsonParser jsonParser = new JsonParser();
            Object t = jsonParser.parse(resultStr, type.getActualTypeArguments()[0]);
            if (t == null) {
                ThreadUtils.runOnUiThread(() -> {
                    onGetFailure();
                });
                return;
            }
            // Success only requires a non-null parse result, so an empty list is still delivered
            // to onGetSuccess.
            ThreadUtils.runOnUiThread(() -> {
                handleListSuccess(t);
            });
        } catch (Exception e) {
            e.printStackTrace();
            ThreadUtils.runOnUiThread(() -> {
                onGetFailure();
            });
        }
    }
}
