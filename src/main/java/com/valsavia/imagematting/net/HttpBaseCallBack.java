/*
 * Turns an OkHttp reply into exactly one call to onGetSuccess or onGetFailure, posted to the UI
 * thread. onResponse screens the HTTP status, a missing body and an empty body string. It then
 * reads the JSON target type from the subclass's generic superclass and parses the string with
 * JsonParser. doNext routes a parsed BaseResponse by its result_code. A subclass must extend this
 * class directly with a concrete type argument, for example an anonymous new
 * HttpBaseCallBack<BaseResponse<X>>(){}; otherwise the ParameterizedType cast throws, and the
 * catch reports the exception's message instead.
 */
package com.valsavia.imagematting.net;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.my.imagecutout.JsonParser;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class HttpBaseCallBack<T> implements Callback {

    public abstract void onGetFailure(String failure);

    public abstract void onGetSuccess(T success);

    /**
     * Chooses the outcome from the parsed object. If result_code is 200, the object goes to
     * onGetSuccess. If it is -1, the request-error message is reported. Any other code, such as
     * 401, gives the request-failure message. An object that is not a BaseResponse gets the same
     * failure text through handleInvalidResponse.
     */
    private void doNext(T t) {
        if (t instanceof BaseResponse) {
            int result_code = ((BaseResponse) t).getResult_code();
            if (result_code == 200) {
                ThreadUtils.runOnUiThread(() -> {
                    handleResult(t);
                });
            } else if (result_code != -1) {
                ThreadUtils.runOnUiThread(() -> {
                    handleRequestFailure();
                });
            } else {
                ThreadUtils.runOnUiThread(() -> {
                    handleRequestError();
                });
            }
        } else {
            ThreadUtils.runOnUiThread(() -> {
                handleInvalidResponse();
            });
        }
    }

    private void handleEmptyData() {
        onGetFailure("数据为空！");
    }

    /**
     * Uses the exception's own message when it has one, else a fixed fallback text.
     */
    private void handleException(Exception exc) {
        String message = TextUtils.isEmpty(exc.getMessage()) ? "请求出错！" : exc.getMessage();
        onGetFailure(message);
    }

    private void handleRequestFailure() {
        onGetFailure("请求失败！");
    }

    private void handleRequestError() {
        onGetFailure("请求异常！");
    }

    private void handleDataError() {
        onGetFailure("数据出错！");
    }

    private void handleInvalidResponse() {
        onGetFailure("请求失败！");
    }

    private void handleServerError() {
        onGetFailure("请求出错！");
    }

    private void handleEmptyBody() {
        onGetFailure("返回为空！");
    }

    /**
     * This is an unchecked cast back to T; the parser was asked for T's type, so the object is
     * expected to match.
     */
    private void handleResult(Object t) {
        onGetSuccess((T) t);
    }

    private void handleFailure(String errorMessage) {
        onGetFailure(errorMessage);
    }

    private void handleParseError() {
        onGetFailure("数据出错！");
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        // Connectivity is checked when the failure arrives, so the user sees a network error only
        // when the device is offline.
        String errorMessage = NetworkUtils.isConnected() ? "请求出错!" : "网络错误！";
        ThreadUtils.runOnUiThread(() -> {
            handleFailure(errorMessage);
        });
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // 1 没有响应 或者 出现错误
            if (response.code() == 404 || response.code() >= 500) {
                response.close();
                ThreadUtils.runOnUiThread(() -> {
                    handleServerError();
                });
                return;
            }

            // 2 当前响应 body 有问题, 不能为空, 无数据
            if (response.body() == null) {
                ThreadUtils.runOnUiThread(() -> {
                    handleEmptyBody();
                });
                return;
            }

            // string() reads the whole body and closes it. It can be called once, so the rest of
            // the method works on resultStr.
            String resultStr = response.body().string();
            if (TextUtils.isEmpty(resultStr)) {
                ThreadUtils.runOnUiThread(() -> {
                    handleEmptyData();
                });
                return;
            }

            Log.d(HttpBaseCallBack.class.getSimpleName(), resultStr); // print 响应信息

            // This resolves the class's direct superclass with its type arguments. Its first
            // argument is the type JsonParser must build.
            ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
            if (type == null) {
                ThreadUtils.runOnUiThread(() -> {
                    handleDataError();
                });
                return;
            }

            // 3 把这个 JSON 方法 转换成 对象 object 初步拿数据
            JsonParser jsonParser = new JsonParser();
            Object t = jsonParser.parse(resultStr, type.getActualTypeArguments()[0]);
            if (t == null) {
                ThreadUtils.runOnUiThread(() -> {
                    handleParseError();
                });
                return;
            }
            // A BaseResponse goes on by its result_code; any other type is an invalid response.
            doNext((T) t);

        } catch (Exception e) {
            e.printStackTrace();
            ThreadUtils.runOnUiThread(() -> {
                handleException(e);
            });
        }
    }
}
