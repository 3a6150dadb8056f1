/*
 * Hosts one editable picture layer: an ImageView with a LayerFrameView drawn over it and an
 * optional hint label. configure must run before setPicture, because setPicture does nothing
 * without a listener and reads the stored width and flags. setPicture rebuilds the children and
 * wires the frame's callbacks. Moves re-layout this view, rotations add to its rotation, and
 * scaling asks the frame for a new layout and then resizes both children from the result.
 * imageParams, frameParams and ratio are written when the picture is laid out and read by later
 * move and scale events.
 */
package com.valsavia.imagematting.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.imagecutout.DensityUtil;
import com.my.imagecutout.ShapeUtil;

public class LayerView extends FrameLayout {
    public ImageView imageView;
    public LayerFrameView frameView;
    /**
     * Created in setPicture's layout callback and kept afterwards, so a later setPicture sizes the
     * new picture from this width instead of defaultWidth.
     */
    public FrameLayout.LayoutParams imageParams;
    public LayoutParams frameParams;
    public Context context;
    public int defaultWidth; // 图层默认宽度
    public boolean showCloseButton; // 是否显示关闭按钮
    public boolean doubleTapEnabled; // 是否允许双击
    public boolean visible; // 是否需要显示编辑框
    public LayerViewListener listener;
    /**
     * Image height divided by width as first laid out, e.g. 150/200 = 0.75; scaling multiplies
     * each new width by it to keep the aspect.
     */
    public float ratio;
    public TextView hintText;
    /**
     * Built lazily on the hint label's first touch and reused for every later touch.
     */
    public GestureDetector gestureDetector;



    public interface LayerViewListener{
        void onClose();
        void onFlip();
        void onBoundsChanged(int left, int top, int right, int bottom);
        void setCloseVisible(boolean visible);
        void onSizeChanged(int width, int height);
        void onDoubleTap();
    }

    public LayerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    /**
     * Reports true only when a frame exists and is not visible. Before any picture is set, it
     * reports false.
     */
    private void refreshCloseButton(View v) {
        if (listener!=null){
            listener.setCloseVisible(frameView!=null && frameView.getVisibility()!=VISIBLE);
        }
    }

    /**
     * Returns the image's left offset inside the layer as set by the frame layout, or 0 before a
     * picture exists; the cast matches the FrameLayout params setPicture always creates.
     */
    public int getPicLeftPadding(){
        if (imageView!=null){
            return ((LayoutParams)imageView.getLayoutParams()).leftMargin;
        }
        return 0;
    }

    public int getPicTopPadding(){
        if (imageView!=null){
            return ((LayoutParams)imageView.getLayoutParams()).topMargin;
        }
        return 0;
    }

    /**
     * Keeps the context for building children later; each click on the layer re-sends the
     * close-button visibility to the listener.
     */
    public final void init(Context context) {

        this.context = context;
        setOnClickListener(v -> refreshCloseButton(v));
    }
    
    /**
     * Only stores values. Width, close button and initial visibility take effect at the next
     * setPicture, while listener and doubleTapEnabled are read again on every event.
     */
    public void configure(
            int defaultWidth, 
            boolean showCloseButton, 
            boolean doubleTapEnabled, 
            boolean visible, 
            LayerViewListener listener
    ) {
        this.defaultWidth = defaultWidth;
        this.showCloseButton = showCloseButton;
        this.doubleTapEnabled = doubleTapEnabled;
        this.visible = visible;
        this.listener = listener;
    }

    /**
     * 设置图片
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setPicture(BitmapDrawable drawable) {
        // A null drawable or a missing listener leaves the current children untouched; the
        // listener is required because every frame callback forwards to it without a check.
        if (drawable == null) {
            return;
        }
        if (listener == null) {
            return;
        }
        // Clears the previous image, frame and hint so repeated calls don't stack views; imageView
        // still refers to the old view until the layout callback replaces it.
        removeAllViews();
        frameView = new LayerFrameView(context);
        frameView.setFrameListener(showCloseButton, doubleTapEnabled, new LayerFrameView.FrameListener() {
            // 关闭
            @Override
            public void onClose() {
                listener.onClose();
            }
            // 移动
            @Override
            public void onMove(int x, int y) {
                // Shifts all four edges by the drag delta, e.g. left 100 with x = 15 becomes 115,
                // and layout() places the view directly without a layout pass.
                int left = getLeft() + x;
                int top = getTop() + y;
                int right = getRight() + x;
                int bottom = getBottom() + y;
                LayerView.this.layout(left, top, right, bottom);
                listener.onBoundsChanged(left, top, right, bottom);
                if (frameView != null) {
                    frameParams.width = frameView.getFrameCenterXSum();
                    frameParams.height = frameView.getFrameCenterYSum();
                    frameView.setLayoutParams(frameParams);
                }
            }
            // 旋转
            @Override
            public void onRotate(float angle) {
                // A NaN delta is dropped because adding it would leave the rotation NaN from then
                // on.
                if (Float.isNaN(angle)){
                    return;
                }
                Log.e("sana","onRotate："+angle);
                setRotation(getRotation() + angle);
            }

            @Override
            public void onDelete() {
                listener.onFlip();
            }
            // 缩放
            @Override
            public void onScale(double scale) {
                if (imageView == null || frameView == null) {
                    return;
                }
                // Rounds up when enlarging so small steps still grow: width 200 at scale 1.004
                // gives 200.8, then 201 instead of 200. Shrinking truncates, and the result never
                // goes below the menu width.
                double widthDouble = imageParams.width * scale;
                // 宽度不小于菜单宽度，避免操作不到
                int width = Math.max(frameView.getMenuWidth(), (int) (scale > 1 ? Math.ceil(widthDouble) : widthDouble));
                // With ratio 0.75, width 201 gives height 150 after truncation.
                int height = (int) (width * ratio);
                // The new sizes are applied only once the frame reports its layout; the frame
                // params come from the frame's own sums, the image size and margins from the
                // callback.
                frameView.layoutFrame(width, height, new LayerFrameView.LayoutListener() {
                    @Override
                    public void onFrameLayout(int frameWidth, int frameHeight, int imageWidth, int imageHeight, int imageLeftMargin, int imageTopMargin) {
                        if (frameView != null && imageView != null) {
                            frameParams.width = frameView.getFrameCenterXSum();
                            frameParams.height = frameView.getFrameCenterYSum();
                            frameView.setLayoutParams(frameParams);
                            imageParams.width = imageWidth;
                            imageParams.height = imageHeight;
                            imageParams.setMargins(imageLeftMargin, imageTopMargin, 0, 0);
                            imageView.setLayoutParams(imageParams);
                            listener.onSizeChanged(frameWidth, frameHeight);
                        }
                    }
                });
            }
            // 点击
            @Override
            public void onTap() {
                // Taps reach the listener only when double tap was enabled in configure.
                if (!doubleTapEnabled) {
                    return;
                }
                listener.onDoubleTap();
            }

            // 水平翻转图片
            @Override
            public void onRotateTap() {
                if (imageView ==null){
                    return;
                }
                // Toggles the horizontal mirror: a scaleX of 1 becomes -1, and any other value
                // returns to 1.
                imageView.setScaleX(imageView.getScaleX()==1? -1:1);
            }
        });
        int width;
        // The first picture uses defaultWidth, and a replacement keeps the current image width.
        if (imageParams == null) {
            width = defaultWidth;
        }else {
            width = imageParams.width;
        }
        // The height keeps the drawable's aspect ratio at the chosen width. For example, a 400x300
        // drawable at width 200 gives 300/400*200 = 150, truncated to an int.
        int height = (int) (drawable.getIntrinsicHeight() * 1.0f / drawable.getIntrinsicWidth() * width);
        // Children are added in the order image, frame, hint, so the frame draws over the image
        // and the hint over both.
        frameView.layoutFrame(width, height, new LayerFrameView.LayoutListener() {
            @Override
            public void onFrameLayout(int frameWidth, int frameHeight, int imageWidth, int imageHeight, int imageLeftMargin, int imageTopMargin) {
                imageView = new ImageView(context);
                imageParams = new FrameLayout.LayoutParams(imageWidth, imageHeight);
                imageParams.setMargins(imageLeftMargin, imageTopMargin, 0, 0);
                LayerView.this.addView(imageView, imageParams);
                imageView.setImageDrawable(drawable);
                // The ratio comes from the laid-out image size, so it matches what scaling later
                // multiplies.
                ratio = (imageParams.height * 1.0f / imageParams.width);
                frameParams = new LayoutParams(frameWidth, frameHeight);
                LayerView.this.addView(frameView, frameParams);
                if (doubleTapEnabled) {
                    hintText = new TextView(context);
                    hintText.setText("双击替换图片");
                    hintText.setTextSize(12);
                    hintText.setTextColor(Color.BLACK);
                    hintText.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // onDown returns true so the label keeps receiving the touch stream,
                            // which the detector needs to recognise a second tap.
                            if (gestureDetector ==null) {
                                gestureDetector =new GestureDetector(context,new GestureDetector.SimpleOnGestureListener(){
                                    public boolean onDoubleTap(MotionEvent e) {
                                        if (!doubleTapEnabled) {
                                            return super.onDoubleTap(e);
                                        }
                                        listener.onDoubleTap();
                                        return super.onDoubleTap(e);
                                    }

                                    public boolean onDown(MotionEvent e) {
                                        return true;
                                    }
                                });
                            }
                           return gestureDetector.onTouchEvent(event);
                        }
                    });
                    hintText.setPadding(DensityUtil.dpToPx(7),DensityUtil.dpToPx(2),DensityUtil.dpToPx(7),DensityUtil.dpToPx(2));
                    hintText.setBackground(ShapeUtil.roundRect(DensityUtil.dpToPx(5),-1));
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // With only horizontal gravity, FrameLayout places the label at the top of the
                    // layer, centred across it.
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    LayerView.this.addView(hintText,layoutParams);
                }
            }
        });
        // Starts with the configured visibility; INVISIBLE hides the controls but keeps the
        // frame's size in the layout.
        frameView.setVisibility(visible?VISIBLE:INVISIBLE);
    }

    /**
     * Hides or shows the frame and hint together; since refreshCloseButton reads the frame's
     * visibility, the next click on the layer reports the new state.
     */
    public void setControlsVisible(boolean controlsVisible){
        if (frameView!=null) {
            frameView.setVisibility(controlsVisible ? VISIBLE : INVISIBLE);
        }
        if (hintText!=null){
            hintText.setVisibility(controlsVisible? VISIBLE: INVISIBLE);
        }
    }
}
