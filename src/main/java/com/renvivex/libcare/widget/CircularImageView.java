/*
 * Draws its bitmap as a filled circle inside the padded view area, with a thin circular border on
 * top. onDraw takes the bitmap from a plain BitmapDrawable or from the current state of a
 * StateListDrawable. It passes the bitmap with the bitmap and view rectangles to
 * drawCroppedBitmap, which maps the bitmap onto the area through a shader. Drawables that are not
 * bitmaps are drawn by the ordinary ImageView path.
 */
package com.renvivex.libcare.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircularImageView extends ImageView {
    private final Matrix matrix;
    private final RectF imageRect;
    private final RectF viewRect;
    private final Paint imagePaint;
    private final Paint borderPaint;
    /**
     * Static, so every instance shares one border width, in the pixels passed to setStrokeWidth.
     */
    private static float borderWidth = 1.0f;

    public CircularImageView(Context context) {
        this(context, null, 0);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.matrix = new Matrix();
        this.imageRect = new RectF();
        this.viewRect = new RectF();
        this.imagePaint = new Paint();
        this.imagePaint.setAntiAlias(true);
        this.imagePaint.setFilterBitmap(true);
        this.imagePaint.setDither(true);

        this.borderPaint = new Paint();
        // Transparent by default, so the border circle leaves no visible mark unless this color
        // changes.
        this.borderPaint.setColor(Color.TRANSPARENT);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(CircularImageView.borderWidth);
        this.borderPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A StateListDrawable is drawn as a circle when its current state is a BitmapDrawable. Other
        // non-bitmap drawables fall back to plain ImageView drawing.
        Drawable drawable = this.getDrawable();
        BitmapDrawable bitmapDrawable = null;
        if (drawable instanceof StateListDrawable) {
            Drawable current = drawable.getCurrent();
            if (current instanceof BitmapDrawable) {
                bitmapDrawable = (BitmapDrawable) current;
            } else if (current != null) {
                super.onDraw(canvas);
                return;
            }
        } else if (drawable instanceof BitmapDrawable) {
            bitmapDrawable = (BitmapDrawable) drawable;
        } else {
            super.onDraw(canvas);
            return;
        }

        // Reached only for a StateListDrawable whose current state is null; nothing is drawn.
        if (bitmapDrawable == null) {
            return;
        }

        Bitmap bitmap = bitmapDrawable.getBitmap();
        if (bitmap != null) {

            this.imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // Padding is subtracted so the circle sits inside the content area: a 100x100 view
            // with 10 padding on each side gives the rect 10,10 to 90,90.
            this.viewRect.set(getPaddingLeft(), getPaddingTop(),
                    (float) (this.getWidth() - getPaddingRight()), (float) (this.getHeight() - getPaddingBottom()));

            this.drawCroppedBitmap(bitmap, canvas, this.imageRect, this.viewRect);
        }
    }

    /**
     * The FILL mapping stretches the whole bitmap to the view rect without keeping its aspect
     * ratio, and CLAMP repeats edge pixels for anything the circle covers outside it. The radius
     * comes from the width alone, so a rect 80 wide and 60 tall gets a circle of radius 40 that
     * reaches past its top and bottom.
     */
    public void drawCroppedBitmap(Bitmap bitmap, Canvas canvas, RectF imageRect, RectF viewRect) {
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The shared matrix is reset so no mapping from an earlier draw carries over.
        this.matrix.reset();
        this.matrix.setRectToRect(imageRect, viewRect, Matrix.ScaleToFit.FILL);
        bitmapShader.setLocalMatrix(this.matrix);
        this.imagePaint.setShader(bitmapShader);

        canvas.drawCircle(viewRect.centerX(), viewRect.centerY(), viewRect.width() / 2f, imagePaint);
        // Pulling the radius in by half the stroke width keeps the whole stroke inside the image
        // circle: width 1 gives radius r minus 0.5.
        canvas.drawCircle(viewRect.centerX(), viewRect.centerY(), viewRect.width() / 2f - borderWidth / 2f, borderPaint);
    }
}
