/*
 * Lazily builds one shared OkHttpClient and exposes three asynchronous request helpers that hand
 * replies to an HttpBaseCallBack. The helpers are GET, JSON POST and multipart image POST. Each
 * helper calls getInstance first. The client carries fixed timeouts and a network interceptor that
 * rewrites the Cache-Control header of every network response based on connectivity. Exceptions
 * raised while building or enqueuing a request are only printed, and in that case the callback is
 * never invoked.
 */
package com.valsavia.imagematting.net;

import com.blankj.utilcode.util.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 封装网络请求客户端
 */
public class NetClient
{
    /**
     * Created on the first getInstance call and then reused by every request helper.
     */
    private static OkHttpClient okHttpClient;

    /**
     * The server's base URL, without a trailing slash: the system property imagecutout.server,
     * by default this machine.
     */
    public static String baseUrl() {
        return System.getProperty("imagecutout.server", "http://127.0.0.1:8090");
    }

    public static OkHttpClient getInstance()
    {
        // Double-checked creation. The outer check skips locking once the client exists. The inner
        // check stops two threads that both saw null from each building a client.
        if (null == okHttpClient)
        {
            try
            {
                synchronized (NetClient.class)
                {
                    if (null == okHttpClient)
                    {
                        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
                        httpClientBuilder.connectTimeout(15L, TimeUnit.SECONDS);
                        httpClientBuilder.writeTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS);
                        // A network interceptor sees only responses that actually came from the
                        // network, and it replaces their caching headers before OkHttp handles
                        // them further.
                        httpClientBuilder.addNetworkInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                Request request = chain.request();
                                Response response = chain.proceed(request);

                                if (NetworkUtils.isConnected())
                                {
                                    // When online, max-age=0 marks the response as immediately
                                    // stale.
                                    int maxAge = 0;
                                    response = response.newBuilder()
                                            .header("Cache-Control", "public, max-age=" + maxAge) // 有网络的时候只缓存 0 s
                                            .removeHeader("Pragma")
                                            .build();
                                } else
                                {
                                    // When offline, 60 * 60 * 24 = 86400 seconds, so cached
                                    // responses up to one day stale are allowed, and
                                    // only-if-cached is set.
                                    int maxStale = 60 * 60 * 24; // 无网络的时候，保存 1 天的缓存
                                    response = response.newBuilder()
                                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                                            .removeHeader("Pragma")
                                            .build();
                                }
                                return response;
                            }
                        });
                        okHttpClient = httpClientBuilder.build();
                    }
                }
            }

            catch (Exception e)
            {
                // If building fails, the field stays null. This call returns null, and the next
                // call tries the build again.
                e.printStackTrace();
            }
        }

        return okHttpClient;
    }

    /**
     * enqueue returns immediately. OkHttp calls the callback on its own thread, and
     * HttpBaseCallBack reposts each result to the UI thread.
     */
    public static void get(String url, HttpBaseCallBack responseCallBack) {
        try {
            OkHttpClient client = getInstance();
            Request request = new Request.Builder().url(url).build();
            client.newCall(request).enqueue(responseCallBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * post 请求，传入 json 数据
     */
    public static void post(String url, String json, HttpBaseCallBack responseCallBack) {
        try {
            OkHttpClient client = getInstance();
            // The JSON string is sent as-is, as a UTF-8 application/json body.
            RequestBody requestBody = RequestBody.create(json, MediaType.parse("application/json;charset=utf-8"));
            Request request = new Request.Builder().url(url).post(requestBody).build();
            client.newCall(request).enqueue(responseCallBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void postFile(String url, HashMap<String, String> maps, File file, HttpBaseCallBack responseCallBack) {
        try {
            OkHttpClient client = getInstance();

            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // Entries with null values are skipped, so they never become form fields.
            for (String key : maps.keySet()) {
                if (maps.get(key) != null) {
                    builder.addFormDataPart(key, String.valueOf(maps.get(key)));
                }
            }
            // The file goes in the form field "image" under its own file name, with type
            // image/jpg. A null file or map throws inside this try and is only printed.
            builder.addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));

            Request request = new Request.Builder().url(url).header("Content-Type", "application/form-data")
                    .post(builder.build()).build();
            client.newCall(request).enqueue(responseCallBack);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }
}
