/*
 * Turns each bitmap given to the view into a circular icon. The source is cropped to a centred
 * square, drawn through a circle mask onto a transparent square of side size, and then ringed with
 * a white stroke. setImageResource routes through setImageBitmap, so both paths are converted.
 * size, centerY and radius are read at conversion time; while size is still zero the conversion
 * yields null, and null is what reaches ImageView.
 */
package com.renvivex.libcare.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 显示为圆形（带白色边框）图片的ImageView
 */
public class RoundIconImageView extends ImageView {

    /**
     * Edge of the square output bitmap; no conversion happens until it is above zero.
     */
    int size;// 视图大小
    /**
     * Halved to give the y of the border ring.
     */
    int centerY;
    int radius;// 半径


    public RoundIconImageView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        getViewTreeObserver().addOnPreDrawListener(new RoundIconPreDrawListener(this));
    }

    public RoundIconImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundIconImageView(Context context) {
        this(context, null, 0);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(createRoundBitmap(bitmap, radius));
    }

    @Override
    public void setImageResource(int resId) {
        // The resource must decode to a BitmapDrawable, otherwise the cast throws
        // ClassCastException.
        setImageBitmap(((BitmapDrawable) getResources().getDrawable(resId)).getBitmap());
    }


    /**
     * 创建圆形Bitmap
     */
    private Bitmap createRoundBitmap(Bitmap src, int radius) {
        Bitmap target = null;
        Paint paint = null;
        Canvas canvas = null;
        if (size > 0 && src != null) {
            //正方形，裁剪为正方形
            int width = src.getWidth();
            int height = src.getHeight();
            Bitmap original = src;
            // Crops the longer side around the centre: a 200x300 source keeps rows 50 to 249, and
            // a 300x200 source keeps columns 50 to 249, with width then set to 200 so srcRect
            // matches the square.
            if(height > width){
                src = Bitmap.createBitmap(src, 0, (height-width)/2, width, width);
            }else if(height < width){
                src = Bitmap.createBitmap(src, (width-height)/2, 0, height, height);
                width = height;
            }

            // ARGB_4444 keeps an alpha channel, so the corners outside the circle stay
            // transparent.
            target = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
            canvas = new Canvas(target);
            paint = new Paint();
            Rect srcRect = new Rect(0, 0, width, width);
            // dst is a 2*radius square centred at 2*radius, so it lies under the circle at size/2
            // when size is 4*radius; radius 25 and size 100 give (25,25)-(75,75) and centre 50.
            Rect dst = new Rect(radius, radius, radius*3, radius*3);
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            // 透明影层
            canvas.drawARGB(0, 0, 0, 0);
            // 画圆
            canvas.drawCircle(size / 2, size / 2, radius, paint);
            // 设置交集模式
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // 绘制图像
            canvas.drawBitmap(src, srcRect, dst, paint);
            int borderColor = Color.WHITE;//线的颜色
            // drawBorder uses a fresh Paint, so the SRC_IN mode set above does not touch the ring.
            drawBorder(canvas, radius, borderColor);

            // Only the cropped copy made here is recycled; the caller's bitmap stays usable.
            if (src != original) {
                src.recycle();
            }
        }

        return target;
    }

    private void drawBorder(Canvas mCanvas, int radius, int borderColor) {
        Paint paint;
        int x = size/2;
        int y = centerY/2;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is centred on the radius, so half of it lies outside the masked disc.
        paint.setStrokeWidth(4);//线宽
        mCanvas.drawCircle(x, y, radius, paint);
    }
}
