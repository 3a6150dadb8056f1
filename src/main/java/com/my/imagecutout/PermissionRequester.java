package com.my.imagecutout;

import com.blankj.utilcode.util.ThreadUtils;
import com.valsavia.imagematting.entity.JsonNetTemplateTypeEntity;
import com.valsavia.imagematting.entity.NetTemplateEntity;
import com.valsavia.imagematting.net.HttpBaseListCallBack;
import com.valsavia.imagematting.net.NetClient;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Loads the template types and template lists from the server; null on any failure. */
public class PermissionRequester {

  /** The template types, from {base}/templates/types.json, on the main thread. */
  public static void fetchTemplates(ImageCallback<List<JsonNetTemplateTypeEntity>> callback) {
    enqueue(NetClient.baseUrl() + "/templates/types.json", callback,
        new HttpBaseListCallBack<List<JsonNetTemplateTypeEntity>>() {
          @Override
          public void onGetFailure() {
            callback.onResult(null);
          }

          @Override
          public void onGetSuccess(List<JsonNetTemplateTypeEntity> success) {
            callback.onResult(success);
          }
        });
  }

  /** The templates listed at jsonUrl, on the main thread. */
  public static void loadTemplates(String jsonUrl, ImageCallback<List<NetTemplateEntity>> callback) {
    enqueue(jsonUrl, callback, new HttpBaseListCallBack<List<NetTemplateEntity>>() {
      @Override
      public void onGetFailure() {
        callback.onResult(null);
      }

      @Override
      public void onGetSuccess(List<NetTemplateEntity> success) {
        callback.onResult(success);
      }
    });
  }

  private static <T> void enqueue(String url, ImageCallback<T> callback,
                                  HttpBaseListCallBack<T> listCallBack) {
    try {
      OkHttpClient client = NetClient.getInstance();
      // A missing or malformed URL throws here, before any request is made.
      Request request = new Request.Builder().url(url).build();
      client.newCall(request).enqueue(listCallBack);
    } catch (Exception e) {
      e.printStackTrace();
      ThreadUtils.runOnUiThread(() -> callback.onResult(null));
    }
  }
}
