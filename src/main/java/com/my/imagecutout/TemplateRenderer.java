/*
 * Lays a template out in a FrameLayout: render() clears the container, scales the template's
 * background to fit the container's content area, centres it, and adds one LayerView per usable
 * slot at that slot's scaled position. Pictures are positioned through placePicture(), which
 * offsets the layer's margins by the picture's padding inside the LayerView. Each layer gets its
 * own SlotListener, which removes, mirrors and tracks the layer and reports double taps through
 * the RenderCallback. A call ends in either onRenderFailed() or onRendered(); a slot picture
 * loaded from its URL is set whenever the loader delivers it, possibly after onRendered().
 */
package com.my.imagecutout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valsavia.imagematting.customview.LayerView;
import com.valsavia.imagematting.entity.NetTemplateEntity;

import java.util.List;

/**
 * Fills a container with a template: its background scaled to fit and centred, and one editable
 * LayerView per slot holding the cutout (or the slot's own picture when there is no cutout).
 */
public class TemplateRenderer {

  public static void render(Context context, NetTemplateEntity entity, FrameLayout container,
                            Bitmap cutout, RenderCallback callback) {
    // Without a background URL or a positive background size there is nothing to scale against, so
    // the callback is told of failure and the container keeps its old views.
    if (entity == null || container == null || TextUtils.isEmpty(entity.getBackground())
        || entity.getBgWidth() <= 0 || entity.getBgHeight() <= 0) {
      callback.onRenderFailed();
      return;
    }
    // Clears the previous render so that repeated calls don't stack backgrounds and layers.
    container.removeAllViews();

    // The container's content area; before it is measured, the screen stands in for it.
    int areaWidth = container.getMeasuredWidth() - container.getPaddingLeft()
        - container.getPaddingRight();
    int areaHeight = container.getMeasuredHeight() - container.getPaddingTop()
        - container.getPaddingBottom();
    // A container not yet laid out measures 0, and padding larger than the size gives a negative
    // area; either would make the scale 0 or negative and every view empty.
    if (areaWidth <= 0 || areaHeight <= 0) {
      areaWidth = ScreenUtil.getScreenWidth();
      areaHeight = ScreenUtil.getScreenHeight();
    }
    // Fit-inside scale: the smaller ratio keeps the whole background visible. For example, a
    // 1000×2000 background in a 1080×1800 area gives min(1.08, 0.9) = 0.9, so it is shown at
    // 900×1800 with bgLeft = (1080 − 900) / 2 = 90 and bgTop = 0.
    float scale = Math.min(areaWidth / (float) entity.getBgWidth(),
        areaHeight / (float) entity.getBgHeight());
    int bgWidth = Math.round(entity.getBgWidth() * scale);
    int bgHeight = Math.round(entity.getBgHeight() * scale);
    // Where the centred background starts inside the content area.
    int bgLeft = (areaWidth - bgWidth) / 2;
    int bgTop = (areaHeight - bgHeight) / 2;

    ImageView background = new ImageView(context);
    background.setScaleType(ImageView.ScaleType.FIT_XY);
    // Gravity.CENTER centres the background the same way bgLeft and bgTop assume, and the slot
    // margins below are computed from those offsets.
    container.addView(background, new FrameLayout.LayoutParams(bgWidth, bgHeight, Gravity.CENTER));
    ImageLoader.getInstance().load(context, entity.getBackground(), background, 0);

    List<NetTemplateEntity.Layer> slots = entity.getLayers();
    if (slots != null) {
      // With a usable cutout every slot shows it; otherwise only slots with their own picture URL
      // get a layer and the rest are skipped.
      boolean hasCutout = !BitmapUtils.isInvalid(cutout);
      for (NetTemplateEntity.Layer slot : slots) {
        if (slot == null || (!hasCutout && TextUtils.isEmpty(slot.getPicture()))) {
          continue;
        }
        // Slot coordinates are in background pixels, so they are scaled and then shifted by the
        // background's offset; for example, x = 100 at scale 0.9 with bgLeft 90 gives 180.
        int slotLeft = bgLeft + Math.round(slot.getX() * scale);
        int slotTop = bgTop + Math.round(slot.getY() * scale);
        LayerView layer = new LayerView(context);
        // The scaled slot width is truncated and kept at least 1, so a tiny or zero-width slot
        // still passes a positive size.
        layer.configure(Math.max(1, (int) (slot.getWidth() * scale)), true, true, true,
            new SlotListener(container, layer, callback));
        // The layer has to be added with FrameLayout params before placePicture(), which casts
        // getLayoutParams() to FrameLayout.LayoutParams.
        container.addView(layer, new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        if (hasCutout) {
          // Each slot gets its own BitmapDrawable, but all of them wrap the same cutout bitmap.
          layer.setPicture(new BitmapDrawable(context.getResources(), cutout));
          placePicture(layer, slotLeft, slotTop);
        } else {
          // Placed at once so the layer sits in its slot before its picture arrives, and placed
          // again after setPicture so that the margins use the paddings in effect once the picture
          // is set.
          placePicture(layer, slotLeft, slotTop);
          ImageLoader.getInstance().load(context, slot.getPicture(), drawable -> {
            // A result that is not a BitmapDrawable is ignored, and the layer stays without a
            // picture.
            if (drawable instanceof BitmapDrawable) {
              layer.setPicture((BitmapDrawable) drawable);
              placePicture(layer, slotLeft, slotTop);
            }
          });
        }
      }
    }
    // Also reached when slots is null or every slot was skipped.
    callback.onRendered();
  }

  /** Moves layer so that its picture, inside the frame LayerView draws, starts at left/top. */
  private static void placePicture(LayerView layer, int left, int top) {
    // Subtracting the padding makes the picture itself, not the LayerView's frame, start at the
    // slot corner; for example, a slot left of 180 with a picture padding of 20 gives leftMargin
    // 160.
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layer.getLayoutParams();
    params.leftMargin = left - layer.getPicLeftPadding();
    params.topMargin = top - layer.getPicTopPadding();
    layer.setLayoutParams(params);
  }

  /** What happens to a rendered layer. */
  private static final class SlotListener implements LayerView.LayerViewListener {
    private final FrameLayout container;
    private final LayerView layer;
    private final RenderCallback callback;

    SlotListener(FrameLayout container, LayerView layer, RenderCallback callback) {
      this.container = container;
      this.layer = layer;
      this.callback = callback;
    }

    @Override
    public void onClose() {
      container.removeView(layer);
    }

    /** Mirrors the picture horizontally. */
    @Override
    public void onFlip() {
      if (layer.imageView != null) {
        // Toggles between 1 and −1; any other scale becomes 1.
        layer.imageView.setScaleX(layer.imageView.getScaleX() == 1 ? -1 : 1);
      }
    }

    /** Keeps a dragged layer where it was dropped when the container lays out again. */
    @Override
    public void onBoundsChanged(int left, int top, int right, int bottom) {
      if (layer.getLayoutParams() instanceof FrameLayout.LayoutParams) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layer.getLayoutParams();
        // Bounds are in container coordinates, while margins count from the padding edge. The
        // params are changed in place without setLayoutParams, so the new margins take effect at
        // the container's next layout.
        params.leftMargin = left - container.getPaddingLeft();
        params.topMargin = top - container.getPaddingTop();
      }
    }

    @Override
    public void setCloseVisible(boolean visible) {
      layer.setControlsVisible(visible);
    }

    @Override
    public void onSizeChanged(int width, int height) {
    }

    @Override
    public void onDoubleTap() {
      // A double tap hands this layer to the callback as onLayerAdded.
      callback.onLayerAdded(layer);
    }
  }

  /** The outcome of one render. */
  public interface RenderCallback {
    void onRendered();

    void onLayerAdded(LayerView layerView);

    void onRenderFailed();
  }
}
