/*
 * Rounds the corners of an image view by drawing the view into an offscreen bitmap, erasing each
 * corner with a DST_OUT path, then copying the bitmap to the real canvas. Radii come from XML: one
 * corner size for all corners, otherwise four separate sizes. When all four are zero the view
 * becomes a circle or ellipse, with radii set to half the width and height at draw time. The scale
 * type is forced to CENTER_CROP.
 */
package com.zentevo.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.zentevo.base.R;

public class CircleImageView extends AppCompatImageView {
    /**
     * paint erases corner pixels through DST_OUT; paint2 copies the finished bitmap with
     * anti-aliasing.
     */
    private Paint paint, paint2;
    private int width;
    private int height;
    // 左上角的圆角半径
    private Point left_top_point;
    // 右上角的圆角半径
    private Point right_top_point;
    // 左下角的圆角半径
    private Point left_bottom_point;
    // 右下角的圆角半径
    private Point right_bottom_point;
    //是否为圆形
    private boolean isCircle;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        // DST_OUT keeps destination pixels only where the source is transparent, so the opaque
        // fill clears what the path covers.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        paint2 = new Paint();
        paint2.setAntiAlias(true);
        initAttribute(attrs);
    }

    private void initAttribute(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CircleImageView);
        int cornerSize = typedArray.getDimensionPixelSize(R.styleable.CircleImageView_corner, 0);
        // The single corner attribute wins; the per-corner ones are read only when it is zero or
        // absent.
        if (cornerSize > 0) {
            setRadius(cornerSize);
        } else {
            int leftTopRadius = typedArray.getDimensionPixelSize(R.styleable.CircleImageView_left_top_corner, 0);
            int rightTopRadius = typedArray.getDimensionPixelSize(R.styleable.CircleImageView_right_top_corner, 0);
            int leftBottomRadius = typedArray.getDimensionPixelSize(R.styleable.CircleImageView_left_bottom_corner, 0);
            int rightBottomRadius = typedArray.getDimensionPixelSize(R.styleable.CircleImageView_right_bottom_corner, 0);
            setRadius(leftTopRadius, rightTopRadius, leftBottomRadius, rightBottomRadius);
        }
        typedArray.recycle();
    }

    /**
     * 设置圆角半径
     *
     * @param radius 所有角的半径
     */
    public void setRadius(int radius) {
        this.setRadius(radius, radius, radius, radius);
    }

    /**
     * 设置圆角半径
     *
     * @param left_top_point     左上角半径
     * @param right_top_point    右上角半径
     * @param left_bottom_point  左下角半径
     * @param right_bottom_point 右下角半径
     */
    public void setRadius(int left_top_point, int right_top_point, int left_bottom_point, int right_bottom_point) {
        this.left_top_point = new Point(left_top_point, left_top_point);
        this.right_top_point = new Point(right_top_point, right_top_point);
        this.left_bottom_point = new Point(left_bottom_point, left_bottom_point);
        this.right_bottom_point = new Point(right_bottom_point, right_bottom_point);
        // Every radius defaults to 0, so a view with no corner attributes is drawn in circle mode.
        isCircle = left_top_point == 0 && right_top_point == 0 && left_bottom_point == 0 && right_bottom_point == 0;
    }

    @Override
    public void draw(Canvas canvas) {
        width = getWidth();
        height = getHeight();

        if (isCircle) {
            //圆形时四个角的半径取宽高的一半
            left_top_point.set(width / 2, height / 2);
            right_top_point.set(width / 2, height / 2);
            left_bottom_point.set(width / 2, height / 2);
            right_bottom_point.set(width / 2, height / 2);
        }
        // A new bitmap is drawn on every pass, so erasing clears only this view's pixels and not
        // what lies behind it.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(bitmap);
        super.draw(canvas1);
        // Corners with a zero x radius are skipped.
        if (left_top_point.x != 0) drawLeftTop(canvas1);
        if (right_top_point.x != 0) drawRightTop(canvas1);
        if (left_bottom_point.x != 0) drawLeftBottom(canvas1);
        if (right_bottom_point.x != 0) drawRightBottom(canvas1);
        canvas.drawBitmap(bitmap, 0, 0, paint2);
    }

    /**
     * With width and height 100 and radius 10, the path runs (90,100) to (100,100) to (100,90),
     * then along the arc in (80,80,100,100) from 0° to 90°. This fills the area between the square
     * corner and the arc.
     */
    private void drawRightBottom(Canvas canvas) {
        Path path = new Path();
        path.moveTo(width - right_bottom_point.x, height);
        path.lineTo(width, height);
        path.lineTo(width, height - right_bottom_point.y);
        RectF rect = new RectF(width - right_bottom_point.x * 2, height - right_bottom_point.y * 2, width, height);
        path.arcTo(rect, 0, 90);
        path.close();
        canvas.drawPath(path, paint);
    }

    private void drawLeftBottom(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, height - left_bottom_point.y);
        path.lineTo(0, height);
        path.lineTo(left_bottom_point.x, height);
        RectF rect = new RectF(0, height - left_bottom_point.y * 2, left_bottom_point.x * 2, height);
        // The arc starts at 90° (the bottom point, where the path already is) and sweeps to 180°,
        // ending at the left edge where the path began.
        path.arcTo(rect, 90, 90);
        path.close();
        canvas.drawPath(path, paint);
    }

    private void drawRightTop(Canvas canvas) {
        Path path = new Path();
        path.moveTo(width, right_top_point.y);
        path.lineTo(width, 0);
        path.lineTo(width - right_top_point.x, 0);
        RectF rect = new RectF(width - right_top_point.x * 2, 0, width, right_top_point.y * 2);
        // The arc starts at -90° (the top of the oval) and sweeps clockwise to 0°, reaching the
        // right edge at the y radius.
        path.arcTo(rect, -90, 90);
        path.close();
        canvas.drawPath(path, paint);
    }

    private void drawLeftTop(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, left_top_point.y);
        path.lineTo(0, 0);
        path.lineTo(left_top_point.x, 0);
        RectF rect = new RectF(0, 0, left_top_point.x * 2, left_top_point.y * 2);
        // The negative sweep runs counter-clockwise from the top (-90°) to the left (-180°),
        // ending at (0, y radius).
        path.arcTo(rect, -90, -90);
        path.close();
        canvas.drawPath(path, paint);
    }

}
