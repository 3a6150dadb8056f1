package com.my.imagecutout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Loads pictures (URLs, files, assets) into views or drawables with Glide. */
public class ImageLoader {
  private static volatile ImageLoader instance;

  private ImageLoader() {
  }

  public static ImageLoader getInstance() {
    if (instance == null) {
      synchronized (ImageLoader.class) {
        if (instance == null) {
          instance = new ImageLoader();
        }
      }
    }
    return instance;
  }

  /** Loads url into imageView, its corners rounded by radiusPx when that is above 0. */
  public void load(Context context, String url, ImageView imageView, int radiusPx) {
    if (imageView == null) {
      return;
    }
    Context ctx = context != null ? context : imageView.getContext();
    if (isDestroyed(ctx)) {
      return;
    }
    RequestBuilder<Drawable> request = Glide.with(ctx).load(url);
    if (radiusPx > 0) {
      // A transformation replaces the one Glide derives from the scale type, so a cropping view
      // gets the crop first and the rounded corners on the cropped picture.
      request = imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP
          ? request.transform(new CenterCrop(), new RoundedCorners(radiusPx))
          : request.transform(new RoundedCorners(radiusPx));
    }
    request.into(imageView);
  }

  /**
   * Loads path as a BitmapDrawable (scaled down to fit the screen when larger) and hands it to
   * callback on the main thread; null when it cannot be loaded.
   */
  public void load(Context context, String path, ImageCallback<Drawable> callback) {
    if (callback == null) {
      return;
    }
    if (context == null || isDestroyed(context)) {
      callback.onResult(null);
      return;
    }
    Glide.with(context)
        .asBitmap()
        .load(path)
        .downsample(DownsampleStrategy.CENTER_INSIDE)
        .into(new CustomTarget<Bitmap>(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight()) {
          @Override
          public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            callback.onResult(new BitmapDrawable(context.getResources(), resource));
          }

          @Override
          public void onLoadFailed(Drawable errorDrawable) {
            callback.onResult(null);
          }

          @Override
          public void onLoadCleared(Drawable placeholder) {
          }
        });
  }

  /** Shows bitmap in imageView at once. */
  public void display(Context context, Bitmap bitmap, ImageView imageView) {
    if (imageView != null) {
      imageView.setImageBitmap(bitmap);
    }
  }

  private static boolean isDestroyed(Context context) {
    return context instanceof Activity
        && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing());
  }
}
