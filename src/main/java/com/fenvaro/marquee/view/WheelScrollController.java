/*
 * Moves a box position across a panel at a speed set through setVelocity, and outlines the box
 * with a rounded frame. startScrolling posts one self-repeating Runnable per axis on a main-looper
 * Handler. Each run advances posX or posY, clamps both to boundsProvider's size, requests a redraw
 * and reposts itself until stopScrolling removes it. updatePaths builds outer and inner rounded
 * paths around the position for the display rotation, and fillOutsideShape fills the band between
 * them. getZone and moveToZone map posX to and from thirds of the width.
 */
package com.fenvaro.marquee.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Surface;

import app.display.LayoutUtils;

public class WheelScrollController extends WheelBase {
    //---------------滚轮--------------
    private final Path outerPath = new Path();//滚轮的 框路径
    private final Path innerPath = new Path();//滚轮的 内框路径
    private int widthPx;//滚轮横向滚动长度
    private int heightPx;//滚轮的高度
    private float posX = 0;//滚轮左右位置
    private float posY = 0;//滚轮上下位置
    private long velocityX; //速度x轴
    private long velocityY;//速度y轴
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The step follows |velocityX|: 1 moves 1 px, 10 moves 10 px, and any other nonzero value
     * moves 6 px. A zero velocity still clamps, redraws and reposts, so the loop runs until
     * stopScrolling.
     */
    private final Runnable horizontalTicker = new Runnable() {
        @Override
        public void run() {
            if (velocityX > 0) {
                posX = posX + (Math.abs(velocityX) == 1 ? 1 : Math.abs(velocityX) == 10 ? 10 : 6);
            } else if (velocityX < 0) {
                posX = posX - (Math.abs(velocityX) == 1 ? 1 : Math.abs(velocityX) == 10 ? 10 : 6);
            }

            if (boundsProvider != null) {
                clampPosition(posX, posY, boundsProvider.getWidth(), boundsProvider.getHeight());
                boundsProvider.requestRedraw();
            }

            float speedFactor = Math.abs(velocityX) / 10f;
            int baseInterval = 16;
            // The delay is 16 × (1 − |v|/10) ms, truncated: 16 ms at 0, 11 ms at 3 (11.2), and 0
            // ms at 10.
            long delay = (long) (baseInterval * (1 - speedFactor));
            handler.postDelayed(this, delay);
        }
    };
    /**
     * The same loop as horizontalTicker, for posY and velocityY.
     */
    private final Runnable verticalTicker = new Runnable() {
        @Override
        public void run() {
            if (velocityY > 0) {
                posY = posY + (Math.abs(velocityY) == 1 ? 1 : Math.abs(velocityY) == 10 ? 10 : 6);
            } else if (velocityY < 0) {
                posY = posY - (Math.abs(velocityY) == 1 ? 1 : Math.abs(velocityY) == 10 ? 10 : 6);
            }

            if (boundsProvider != null) {
                clampPosition(posX, posY, boundsProvider.getWidth(), boundsProvider.getHeight());
                boundsProvider.requestRedraw();
            }

            float speedFactor = Math.abs(velocityY) / 10f;
            int baseInterval = 16;
            long delay = (long) (baseInterval * (1 - speedFactor));
            handler.postDelayed(this, delay);
        }
    };
    private BoundsProvider boundsProvider;

    public WheelScrollController(Context context, BoundsProvider boundsProvider) {
        this.context = context;
        this.boundsProvider = boundsProvider;
    }

    /** 滚轮在左、中、右哪个区域 */
    public int getZone() {
        // Width 900 gives boundaries 300 and 600; posX 250 is zone 0 left-to-right but zone 2
        // right-to-left.
        if (boundsProvider != null) {
            float viewWidth = boundsProvider.getWidth();
            float leftBoundary = viewWidth * 1f / 3;
            float rightBoundary = viewWidth * 2f / 3;
            if (LayoutUtils.Companion.isRtlLayout()) {
                if (posX > rightBoundary) {
                    return 0;
                } else if (posX < leftBoundary) {
                    return 2;
                } else {
                    return 1;
                }
            } else {
                if (posX < leftBoundary) {
                    return 0;
                } else if (posX > rightBoundary) {
                    return 2;
                } else {
                    return 1;
                }
            }
        }
        return 1;
    }

    /**
     * 设置滚轮尺寸和位置
     */
    public void setSizeAndPosition(int width, int height, float x, float y) {
        // Sizes arrive in dp and are stored as truncated pixels; the position is stored as given,
        // without clamping.
        this.widthPx = dpToPx(width);
        this.heightPx = dpToPx(height);
        this.posX = x;
        this.posY = y;
    }

    /**
     * 裁剪画布，在外框与内框之间的区域填充颜色
     */
    // 参数：画布、视图宽高、画笔
    public void fillOutsideShape(Canvas canvas, int width, int height, Paint paint) {
        // Before the first updatePaths call both paths are empty, so the clip is empty and nothing
        // is filled.
        canvas.save(); // 保存画布状态
        canvas.clipPath(outerPath); // 裁剪出外层遮罩区域
        canvas.clipPath(innerPath, Region.Op.DIFFERENCE); // 从外层剪切区域中剪掉内层形状
        canvas.drawRect(0, 0, width, height, paint); // 对剪切后的区域填充纯色
        canvas.restore(); // 恢复画布状态
    }

    /**
     * 停止滚动，清除正在滚动的Handler回调，
     * 速度置0
     */
    public void stopScrolling() {
        // Removes every pending post of each ticker, including extra chains started by repeated
        // startScrolling calls.
        handler.removeCallbacks(horizontalTicker);
        handler.removeCallbacks(verticalTicker);
        velocityX = 0;
        velocityY = 0;
    }

    /** 更新滚轮的路径 */
    public void updatePaths(int direction, int panelWidth, int panelHeight, float edgeEffectThickness) {

        // Half extents from the center: with widthPx 100 and 12 dp = 24 px, the box is 248 px
        // wide.
        int halfBoxWidth = widthPx + dpToPx(12f);
        int halfBoxHeight = heightPx + dpToPx(11f);

        float[] center = {posX, posY};

        RectF outerRect = new RectF(
                center[0] - halfBoxWidth, center[1] - halfBoxHeight,
                center[0] + halfBoxWidth, center[1] + halfBoxHeight
        );

        // Inset by edgeEffectThickness on every side, leaving a band of that width between the
        // outlines.
        RectF innerRect = new RectF(
                center[0] - halfBoxWidth + edgeEffectThickness, center[1] - halfBoxHeight + edgeEffectThickness,
                center[0] + halfBoxWidth - edgeEffectThickness, center[1] + halfBoxHeight - edgeEffectThickness
        );

        // The corner radius is half the shorter side, so each path is a pill with fully round
        // ends.
        float outerRadius = Math.min(outerRect.bottom - outerRect.top, outerRect.right - outerRect.left) / 2;
        float innerRadius = Math.min(innerRect.bottom - innerRect.top, innerRect.right - innerRect.left) / 2;

        outerPath.reset();
        outerPath.addRoundRect(outerRect, outerRadius, outerRadius, Path.Direction.CW);

        innerPath.reset();
        innerPath.addRoundRect(innerRect, innerRadius, innerRadius, Path.Direction.CW);

        Matrix matrix = new Matrix();

        switch (direction) {
            case Surface.ROTATION_90:
                // Turning −90° about the center, then offsetting by (cy − cx, H − cy − cx), puts
                // the center at (cy, H − cx): (100, 50) in a 400-high panel ends at (50, 300).
                matrix.setRotate(-90, center[0], center[1]);
                outerPath.transform(matrix);

                matrix.reset();
                matrix.setRotate(-90, center[0], center[1]);
                innerPath.transform(matrix);

                outerPath.offset(center[1] - center[0], panelHeight - center[1] - center[0]);
                innerPath.offset(center[1] - center[0], panelHeight - center[1] - center[0]);
                break;

            case Surface.ROTATION_180:
                // Moves the center to (W − cx, H − cy) without turning the paths.
                outerPath.offset(panelWidth - center[0] * 2, panelHeight - center[1] * 2);
                innerPath.offset(panelWidth - center[0] * 2, panelHeight - center[1] * 2);
                break;

            case Surface.ROTATION_270:
                // The same turn as ROTATION_90, but the offset puts the center at (W − cy, cx);
                // ROTATION_0 leaves the paths in place.
                matrix.setRotate(-90, center[0], center[1]);
                outerPath.transform(matrix);

                matrix.reset();
                matrix.setRotate(-90, center[0], center[1]);
                innerPath.transform(matrix);

                outerPath.offset(panelWidth - center[1] - center[0], center[0] - center[1]);
                innerPath.offset(panelWidth - center[1] - center[0], center[0] - center[1]);
                break;
        }
    }

    /** 移动滚轮到哪个区域 */
    public void moveToZone(int zone) {
        if (boundsProvider != null) {
            if (zone == 0) {
                // Zones map to 25%, 50% or 75% of the width, swapped right-to-left, which lie
                // inside getZone's thirds; other zone values and posY are left unchanged.
                posX = boundsProvider.getWidth() * (LayoutUtils.Companion.isRtlLayout() ? 0.75f : 0.25f);
            } else if (zone == 1) {
                posX = boundsProvider.getWidth() / 2f;
            } else if (zone == 2) {
                posX = boundsProvider.getWidth() * (LayoutUtils.Companion.isRtlLayout() ? 0.25f : 0.75f);
            }
        }
    }

    /**
     * 边界判断和处理
     */
    public void clampPosition(float x, float y, int width, int height) {
        // Limits are inclusive: width 500 keeps x = 500 and turns x = 520 into 500.
        if (x < 0) {
            posX = 0;
        } else if (x > width) {
            posX = width;
        } else {
            posX = x;
        }

        if (y < 0) {
            posY = 0;
        } else if (y > height) {
            posY = height;
        } else {
            posY = y;
        }
    }

    /**
     * 根据传入的速度向量方向，设置 X 和 Y 的速度
     */
    public void setVelocity(double x, double y, int width, int height) {
        // Scaled by 10 and rounded: 0.1 gives 1, 0.34 gives 3, −1.0 gives −10, which the tickers
        // turn into steps of 1, 6 and 10 px.
        long doubleX = Math.round(x * 10);
        long doubleY = Math.round(y * 10);

        this.velocityX = doubleX;
        this.velocityY = doubleY;
    }

    /**
     * 开始滚动，在Handler中启动两个定时器，
     * 分别更新X轴、Y轴移动。
     */
    public void startScrolling() {
        // Each call starts one more self-repeating chain per axis, so a second call before
        // stopScrolling doubles the step rate.
        handler.post(horizontalTicker);
        handler.post(verticalTicker);
    }

    public void setPosition(float x, float y) {
        this.posX = x;
        this.posY = y;
    }

    private int dpToPx(float dp) {
        // The cast truncates, so 12.5 px becomes 12.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public float getPositionX() {
        return posX;
    }

    public float getPositionY() {
        return posY;
    }

    public void setHeightDp(int heightDp) {
        heightPx = dpToPx(heightDp);
    }

    public void setWidthDp(int widthDp) {
        widthPx = dpToPx(widthDp);
    }
}
