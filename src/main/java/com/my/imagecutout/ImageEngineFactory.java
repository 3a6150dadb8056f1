/*
 * Adapts Glide to PictureSelector's ImageEngine so the gallery grid, folder list and preview all
 * load pictures through Glide. create returns a new engine on each call, and the engine keeps no
 * state between loads. The preview path decodes to a Bitmap and reports loading through the
 * optional callback. It then picks the normal or the subsampling view by the picture's
 * proportions.
 */
package com.my.imagecutout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/** Makes the image engine PictureSelector draws its gallery with (Glide). */
public class ImageEngineFactory {

  public static ImageEngine create() {
    return new GlideEngine();
  }

  /** PictureSelector's pictures through Glide. */
  private static final class GlideEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
      Glide.with(context).load(url).into(imageView);
    }

    /** Preview: a long picture goes to longImageView, any other one to imageView. */
    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
      // Loads as a Bitmap rather than a Drawable because the size test needs pixel dimensions and
      // the long-image view takes a bitmap source.
      Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
        @Override
        public void onLoadStarted(Drawable placeholder) {
          super.onLoadStarted(placeholder);
          if (callback != null) {
            callback.onShowLoading();
          }
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
          super.onLoadFailed(errorDrawable);
          if (callback != null) {
            callback.onHideLoading();
          }
        }

        @Override
        protected void setResource(Bitmap resource) {
          // The loading indicator is hidden before the null check, so the callback gets
          // onHideLoading even when no bitmap arrives.
          if (callback != null) {
            callback.onHideLoading();
          }
          if (resource == null) {
            return;
          }
          // Long-image mode is possible only when a subsampling view was passed; otherwise every
          // picture goes to imageView.
          boolean longImage = longImageView != null
              && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
          if (longImage) {
            // Each branch leaves exactly one of the two views visible, so a reused preview does
            // not keep showing the other view's earlier picture.
            imageView.setVisibility(View.GONE);
            longImageView.setVisibility(View.VISIBLE);
            longImageView.setQuickScaleEnabled(true);
            longImageView.setZoomEnabled(true);
            longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            longImageView.setImage(ImageSource.bitmap(resource),
                new ImageViewState(0, new PointF(0, 0), 0));
          } else {
            if (longImageView != null) {
              longImageView.setVisibility(View.GONE);
            }
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(resource);
          }
        }
      });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
      // Folder covers are decoded at a fixed 180x180 px, centre-cropped, then rounded by 4 dp; the
      // crop comes first so the corners round the visible square.
      Glide.with(context)
          .load(url)
          .override(180, 180)
          .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dpToPx(4)))
          .placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder)
          .into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
      // Grid cells use 200x200 px centre-cropped thumbnails and show the library's placeholder
      // while loading.
      Glide.with(context)
          .load(url)
          .override(200, 200)
          .centerCrop()
          .placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder)
          .into(imageView);
    }
  }
}
