/*
 * Runs a blocking matting round trip. It uploads the picture file as the multipart field image to
 * the service's /matting endpoint and parses the JSON reply. It then decodes the base64 cutout and
 * flattens it over a solid colour into a new bitmap. Every failure, thrown exceptions included,
 * returns null. decodeCutout is package-visible and is also used by MattingProcessor's
 * asynchronous path.
 */
package com.my.imagecutout;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;

import com.valsavia.imagematting.net.BaseResponse;
import com.valsavia.imagematting.net.NetClient;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Mattes a picture with the matting service, blocking, and lays the cutout over a colour. */
public class MattingHelper {

  /**
   * The cutout of the picture at path drawn over colour, or null on any failure. Blocks on the
   * network: call it off the main thread.
   */
  public static Bitmap matting(String path, int colour) {
    if (TextUtils.isEmpty(path)) {
      return null;
    }
    File file = new File(path);
    if (!file.isFile()) {
      return null;
    }
    try {
      OkHttpClient client = NetClient.getInstance();
      if (client == null) {
        return null;
      }
      RequestBody body = new MultipartBody.Builder()
          .setType(MultipartBody.FORM)
          .addFormDataPart("image", file.getName(),
              RequestBody.create(file, MediaType.parse("image/*")))
          .build();
      Request request = new Request.Builder()
          .url(NetClient.baseUrl() + "/matting")
          .post(body)
          .build();
      Bitmap cutout;
      // try-with-resources closes the response, and its body stream with it, on every return.
      try (Response response = client.newCall(request).execute()) {
        ResponseBody responseBody = response.body();
        if (!response.isSuccessful() || responseBody == null) {
          return null;
        }
        BaseResponse result = new JsonParser().parse(responseBody.string(), BaseResponse.class);
        // Both the HTTP status and the service's own result_code must signal success; an HTTP 200
        // reply carrying another code still yields null.
        if (result == null || result.getResult_code() != 200) {
          return null;
        }
        cutout = decodeCutout(result.getResult_data());
      }
      if (BitmapUtils.isInvalid(cutout)) {
        return null;
      }
      Bitmap composed = overColour(cutout, colour);
      // The cutout can be freed here because overColour copies its pixels into a separate bitmap.
      cutout.recycle();
      return composed;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /** The picture in a base64 text, or null. */
  static Bitmap decodeCutout(String base64) {
    if (TextUtils.isEmpty(base64)) {
      return null;
    }
    try {
      byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
      return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    } catch (IllegalArgumentException e) {
      return null;
    }
  }

  /** A new ARGB_8888 bitmap: each pixel of picture alpha-blended over colour ("source over"). */
  private static Bitmap overColour(Bitmap picture, int colour) {
    int width = picture.getWidth();
    int height = picture.getHeight();
    int[] pixels = new int[width * height];
    picture.getPixels(pixels, 0, width, 0, 0, width, height);
    int backA = Color.alpha(colour);
    int backR = Color.red(colour);
    int backG = Color.green(colour);
    int backB = Color.blue(colour);
    for (int i = 0; i < pixels.length; i++) {
      int pixel = pixels[i];
      int a = pixel >>> 24;
      // Opaque pixels already hide the background, so they are kept unchanged.
      if (a == 255) {
        continue;
      }
      // Share of the background that shows through, scaled to 0..255*255.
      int backWeight = backA * (255 - a);
      // Output alpha times 255. Example: a=128 over an opaque colour gives 32640+32385=65025,
      // which is fully opaque.
      int outA255 = a * 255 + backWeight;
      // This is reached only when both the pixel and the background are fully transparent; the
      // result stays transparent and no division by zero happens.
      if (outA255 == 0) {
        pixels[i] = 0;
        continue;
      }
      // Each channel is the alpha-weighted mean of pixel and background. Example: red 200 at a=128
      // over opaque red 0 gives 200*128*255/65025 = 100.
      int r = (((pixel >> 16) & 0xff) * a * 255 + backR * backWeight) / outA255;
      int g = (((pixel >> 8) & 0xff) * a * 255 + backG * backWeight) / outA255;
      int b = ((pixel & 0xff) * a * 255 + backB * backWeight) / outA255;
      // Adding 127 rounds to the nearest whole alpha; 65025 becomes 255.
      int outA = (outA255 + 127) / 255;
      pixels[i] = (outA << 24) | (r << 16) | (g << 8) | b;
    }
    Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    result.setPixels(pixels, 0, width, 0, 0, width, height);
    return result;
  }
}
