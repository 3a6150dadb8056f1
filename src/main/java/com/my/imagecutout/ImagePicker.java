package com.my.imagecutout;

import android.app.Activity;
import android.text.TextUtils;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/** Picks one picture from the gallery with PictureSelector. */
public class ImagePicker {

  /**
   * Opens the gallery for one picture and hands its file path (the real path, else the path) to
   * callback; nothing is called when the pick is cancelled or gives no path.
   *
   * @param showCamera whether the gallery offers a camera cell
   * @param single     single selection mode: a tap on a picture returns it at once
   */
  public static void pick(Activity activity, ImageCallback<String> callback,
                          boolean showCamera, boolean single) {
    if (activity == null || callback == null) {
      return;
    }
    PictureSelector.create(activity)
        .openGallery(PictureMimeType.ofImage())
        .imageEngine(ImageEngineFactory.create())
        .isCamera(showCamera)
        .selectionMode(single ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
        .isSingleDirectReturn(single)
        .maxSelectNum(1)
        .forResult(new OnResultCallbackListener<LocalMedia>() {
          @Override
          public void onResult(List<LocalMedia> result) {
            if (result == null || result.isEmpty() || result.get(0) == null) {
              return;
            }
            LocalMedia media = result.get(0);
            String path = TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
            if (!TextUtils.isEmpty(path)) {
              callback.onResult(path);
            }
          }

          @Override
          public void onCancel() {
          }
        });
  }
}
