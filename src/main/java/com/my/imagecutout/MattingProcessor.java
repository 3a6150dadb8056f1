package com.my.imagecutout;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.valsavia.imagematting.net.BaseResponse;
import com.valsavia.imagematting.net.HttpBaseCallBack;
import com.valsavia.imagematting.net.NetClient;

import java.io.File;
import java.util.HashMap;

import okhttp3.HttpUrl;

/** Sends a picture to the matting service and reports the cutout on the main thread. */
public class MattingProcessor {

  /**
   * Calls onStart at once, then onSuccess with the cutout or onError, then onComplete; all on the
   * main thread (call it from there).
   */
  public static void matte(String path, MattingCallback callback) {
    callback.onStart();
    String url = NetClient.baseUrl() + "/matting";
    File file = TextUtils.isEmpty(path) ? null : new File(path);
    // NetClient.postFile only prints what fails before the request is sent, and never calls back.
    if (file == null || !file.isFile() || HttpUrl.parse(url) == null) {
      callback.onError();
      callback.onComplete();
      return;
    }
    NetClient.postFile(url, new HashMap<>(), file, new HttpBaseCallBack<BaseResponse>() {
      @Override
      public void onGetFailure(String failure) {
        callback.onError();
        callback.onComplete();
      }

      @Override
      public void onGetSuccess(BaseResponse success) {
        Bitmap cutout = MattingHelper.decodeCutout(success.getResult_data());
        if (cutout == null) {
          callback.onError();
        } else {
          callback.onSuccess(cutout);
        }
        callback.onComplete();
      }
    });
  }

  /** The stages of one matting request. */
  public interface MattingCallback {
    void onStart();

    void onSuccess(Bitmap bitmap);

    void onError();

    void onComplete();
  }
}
