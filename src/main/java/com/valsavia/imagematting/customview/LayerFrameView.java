/*
 * Draws an editing frame with four corner icons around a layer and turns touches on it into
 * FrameListener callbacks. layoutFrame sizes the frame and the corner rectangles, reports the
 * sizes through LayoutListener and asks for a redraw; onDraw paints what it laid out. onTouch
 * records the press, sorts it into a zone with hitTest, then reports drags, scale with rotation,
 * close, delete, double taps and rotate taps as the gesture moves and ends. onTouch reads
 * frameRect on down and move, so layoutFrame has to run before the first touch.
 */
package com.valsavia.imagematting.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.imagecutout.DensityUtil;
import com.my.imagecutout.AngleUtil;
import com.my.imagecutout.ScreenUtil;
import com.my.imagecutout.BitmapLoader;
import com.yjwl.backgroundofmatting.R;

public class LayerFrameView extends View implements View.OnTouchListener {
    /**
     * All five rectangles are in this view's local coordinates and stay null until layoutFrame
     * runs; onDraw and hitTest skip any that are null.
     */
    public RectF closeRect; // 关闭层
    public RectF rotateRect; // 旋转层
    public RectF scaleRect; // 缩放层
    public RectF deleteRect; // 删除层
    public RectF frameRect; // 边框

    public BitmapDrawable closeIcon;
    public BitmapDrawable deleteIcon;

    public BitmapDrawable rotateIcon;
    public BitmapDrawable scaleIcon;
    public Paint bitmapPaint; // 位图画笔
    public Paint framePaint; // 边框画笔

    /**
     * pressPoint and lastTouchPoint hold raw screen coordinates, which feed the move and scale
     * values, while downLocalPoint is view-local and is used for hit testing and rotation.
     */
    public PointF pressPoint; // 按下时的点屏幕坐标
    public PointF downLocalPoint; // 按下时本地点坐标
    public PointF lastTouchPoint; // 上次 moving 的点
    /**
     * Zone codes from hitTest: 17 close corner, 18 delete corner, 19 rotate corner, 20 scale
     * corner, 25 inside the frame, 0 none.
     */
    public int pressedZone; // 当前按下的区域
    public FrameListener listener;

    /**
     * Set to 0 after a double tap is reported, so a third quick tap starts a new pair.
     */
    public long lastTapTime; // 上次点击的时间（毫秒）
    public PointF lastCenter;
    public boolean showClose;
    public boolean hasDelete;

    public LayerFrameView( @NonNull Context context) {
        super(context);
        initViews(context);
    }

    public LayerFrameView( @NonNull Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * frameRect.left equals the edge inset set by layoutFrame, or 0 before layout.
     */
    public int getMenuWidth() {
        return frameRect == null ? 0 : (int) (frameRect.left);
    }

    /**
     * Each source rectangle spans the drawable's intrinsic size, so the whole icon is scaled into
     * its corner rectangle; close and delete also need the flags from setFrameListener.
     */
    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw( Canvas canvas) {
        super.onDraw(canvas);
        if (frameRect == null) {
            return;
        }
        // 绘制边框
        canvas.drawRect(frameRect.left, frameRect.top, frameRect.right, frameRect.bottom, framePaint);

        // 绘制关闭层
        if (showClose && closeIcon != null && closeRect != null) {
            canvas.drawBitmap(closeIcon.getBitmap(), new Rect(0, 0, closeIcon.getIntrinsicWidth(), closeIcon.getIntrinsicHeight()), closeRect, bitmapPaint);
        }

        if (hasDelete && deleteIcon != null && deleteRect != null) {
            canvas.drawBitmap(deleteIcon.getBitmap(), new Rect(0, 0, deleteIcon.getIntrinsicWidth(), deleteIcon.getIntrinsicHeight()), deleteRect, bitmapPaint);
        }

        // 绘制旋转层
        if (rotateIcon != null && rotateRect != null) {
            canvas.drawBitmap(rotateIcon.getBitmap(), new Rect(0, 0, rotateIcon.getIntrinsicWidth(), rotateIcon.getIntrinsicHeight()), rotateRect, bitmapPaint);
        }

        // 绘制缩放层
        if (scaleIcon != null && scaleRect != null) {
            canvas.drawBitmap(scaleIcon.getBitmap(), new Rect(0, 0, scaleIcon.getIntrinsicWidth(), scaleIcon.getIntrinsicHeight()), scaleRect, bitmapPaint);
        }
    }

    @Override
    public boolean onTouch( View v,  MotionEvent event) {
        int action = event.getAction();
        // Only down, move and up are handled; any other action leaves the stored press state as it
        // was.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pressPoint = new PointF(event.getRawX(), event.getRawY());
                // Both fields share one PointF here, which is harmless because a move replaces
                // lastTouchPoint rather than changing it.
                lastTouchPoint = pressPoint;
                downLocalPoint = new PointF(event.getX(), event.getY());
                lastCenter = new PointF(frameRect.left + frameRect.width() / 2, frameRect.top + frameRect.height() / 2);
                pressedZone = hitTest(downLocalPoint);
                break;
            case MotionEvent.ACTION_MOVE:
                switch (pressedZone) {
                    // A drag inside the frame reports the screen delta since the last event, e.g.
                    // from (100,200) to (112,195) gives onMove(12,-5).
                    case 25:
                        if (listener != null) {
                            listener.onMove((int) (event.getRawX() - lastTouchPoint.x), (int) (event.getRawY() - lastTouchPoint.y));
                        }
                        break;
                    // Scale is the ratio of the pointer's distance from the screen origin now to
                    // before, e.g. (300,400) at 500 to (360,480) at 600 gives 1.2. The angle is
                    // taken from the frame center, the first press point and the current point, so
                    // it is measured from the press, not from the previous move.
                    case 20:
                        if (listener != null) {
                            listener.onScale(Math.hypot(event.getRawX(), event.getRawY()) / Math.hypot(lastTouchPoint.x, lastTouchPoint.y));
                        }
                        if (listener != null) {
                            listener.onRotate(AngleUtil.计算屏幕上两向量夹角的角度(lastCenter, downLocalPoint, new PointF((int) event.getX(), (int) event.getY())));
                        }
                        break;
                }
                // Stored as truncated whole pixels, so the next delta is measured from those.
                lastTouchPoint = new PointF((int) event.getRawX(), (int) (event.getRawY()));
                lastCenter = new PointF(frameRect.left + frameRect.width() / 2, frameRect.top + frameRect.height() / 2);
                break;
            // Close and delete fire only when the press began on that corner. Each handled zone
            // breaks out; if the listener is null the code falls on to reset pressedZone.
            case MotionEvent.ACTION_UP:
                // 移除操作
                if (showClose) {
                    if (pressedZone == 17) {
                        if (listener != null) {
                            listener.onClose();
                            break;
                        }
                    }
                }
                if (hasDelete) {
                    if (pressedZone == 18) {
                        if (listener != null) {
                            listener.onDelete();
                            break;
                        }
                    }
                }
                if (pressedZone == 25 && listener != null) {
                    // More than 5 pixels of travel on either axis counts as a drag and sends the
                    // last delta; anything less is a tap.
                    if (Math.max(Math.abs(pressPoint.x - event.getRawX()), Math.abs(pressPoint.y - event.getRawY())) > 5) {
                        listener.onMove((int) (event.getRawX() - lastTouchPoint.x), (int) (event.getRawY() - lastTouchPoint.y));
                    } else {
                        // 检测是否双击
                        if (System.currentTimeMillis() - lastTapTime < 500) {
                            if (listener != null) {
                                listener.onTap();
                            }
                            lastTapTime = 0;
                        } else {
                            lastTapTime = System.currentTimeMillis();
                        }
                    }
                    // This break skips the reset below, so pressedZone stays 25 until the next
                    // down replaces it.
                    break;
                }
                if (pressedZone == 19) {
                    if (listener != null) {
                        // 旋转层按钮的点击处理
                        listener.onRotateTap();
                        break;
                    }
                }
                if (pressedZone == 20) {
                    if (listener != null) {
                        listener.onScale(Math.hypot(event.getRawX(), event.getRawY()) / Math.hypot(lastTouchPoint.x, lastTouchPoint.y));
                        break;
                    }
                }
                // Reached only when no zone handler fired.
                pressedZone = 0;
                break;
        }
        // Returning false lets the view's own touch handling run as well.
        return false;
    }

    /**
     * size is 5% of screen width and edge 65% of it. On a 1080-pixel screen size is 54, edge 35.1
     * and padding 70.2; content of 400x300 gives a total of 470.2x370.2 and a frame from
     * (35.1,35.1) to (435.1,335.1), exactly the content size, with each 54-pixel corner icon
     * overlapping a frame corner.
     */
    public void layoutFrame(int width, int height, LayoutListener listener) {
        float size = ScreenUtil.getScreenWidth() * 0.05f;
        float edge = size * 0.65f;
        float padding = 2.0f * edge;
        float totalWidth = width + padding;
        float totalHeight = padding + height;
        // 关闭层
        closeRect = new RectF(0, 0, size, size);
        deleteRect = new RectF(totalWidth - size, 0, totalWidth, size);

        rotateRect = new RectF(0, totalHeight - size, size, totalHeight);
        scaleRect = new RectF(totalWidth - size, totalHeight - size, totalWidth, totalHeight);
        // 边框
        frameRect = new RectF(edge, edge, totalWidth - edge, totalHeight - edge);
        // listener must not be null; values are truncated, so the example reports 470, 370, 400,
        // 300, 35, 35.
        listener.onFrameLayout((int) totalWidth, (int) totalHeight, (int) frameRect.width(), (int) frameRect.height(), (int) frameRect.left, (int) frameRect.top);
        postInvalidate();
    }

    /**
     * 各点击区域的测试，返回当前触摸点所在的区域
     */
    public int hitTest(PointF point) {
        // Corners are tested before the frame, so where an icon overlaps the frame the corner
        // wins; close and delete are hit even when hidden, and onTouch then ignores the release.
        if (closeRect != null && closeRect.contains(point.x, point.y)) {
            return 17;
        }

        if (deleteRect != null && deleteRect.contains(point.x, point.y)) {
            return 18;
        }

        if (rotateRect != null && rotateRect.contains(point.x, point.y)) {
            return 19;
        }

        if (scaleRect != null && scaleRect.contains(point.x, point.y)) {
            return 20;
        }

        if (frameRect != null && frameRect.contains(point.x, point.y)) {
            return 25;
        }
        return 0;
    }

    /**
     * No redraw is requested here, so a change to the flags shows at the next draw.
     */
    public void setFrameListener(boolean showClose, boolean hasDelete, FrameListener listener) {
        this.listener = listener;
        this.showClose = showClose;
        this.hasDelete = hasDelete;
    }

    public int getFrameCenterYSum() {
        // Returns top plus bottom, twice the center y; halve it to get the center.
        return frameRect == null ? 0 : (int) (frameRect.top + frameRect.bottom);
    }

    public int getFrameCenterXSum() {
        return frameRect == null ? 0 : (int) (frameRect.left + frameRect.right);
    }

    /**
     * final keeps subclasses from overriding a method the constructors call; registering this view
     * as its own touch listener routes every touch to onTouch.
     */
    public final void initViews(Context context) {
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(DensityUtil.dpToPx(1));

        closeIcon = BitmapLoader.loadDrawable(context, R.drawable.gh);
        deleteIcon = BitmapLoader.loadDrawable(context, R.drawable.gj);
        rotateIcon = BitmapLoader.loadDrawable(context, R.drawable.gp);
        scaleIcon = BitmapLoader.loadDrawable(context, R.drawable.gu);

        setClickable(true);
        setOnTouchListener(this);
    }


    public LayerFrameView( @NonNull Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Receives the full view size, the frame size and the frame's top-left inset from layoutFrame.
     */
    public interface LayoutListener {
        void onFrameLayout(int totalWidth, int totalHeight, int frameWidth, int frameHeight, int frameLeft, int frameTop);
    }

    /**
     * Callbacks fired by onTouch; onRotate and onScale both fire on each move of the scale corner.
     */
    public interface FrameListener {
        void onRotate(float rotate); // 旋转

        void onMove(int offsetX, int offsetY); // 移动

        void onTap(); // 双击

        void onClose(); // 关闭

        void onScale(double scale); // 缩放

        void onDelete(); //删除

        void onRotateTap(); // 旋转层点击
    }
}
