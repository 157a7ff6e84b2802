/*
 * Stand-in for the TextDrawable letter avatar (obfuscated com.a.a.a_2), which no registry serves.
 * A drawable that fills its bounds with a coloured rectangle or circle, with an optional darker border,
 * and draws a white letter in the middle. Built through the chain a().b().a(border).a().c().a(letter, color).
 */
package com.a.a;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class a_2 extends Drawable {

    private final String text;
    private final boolean round;
    private final int borderWidth;
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private a_2(Builder builder, String text, int color) {
        this.text = text == null ? "" : text;
        this.round = builder.round;
        this.borderWidth = builder.borderWidth;
        shapePaint.setColor(color);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(Color.rgb((int) (Color.red(color) * 0.9f), (int) (Color.green(color) * 0.9f),
                (int) (Color.blue(color) * 0.9f)));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** builder() */
    public static Builder a() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        RectF shape = new RectF(bounds);
        drawShape(canvas, shape, shapePaint);
        if (borderWidth > 0) {
            shape.inset(borderWidth / 2f, borderWidth / 2f);
            drawShape(canvas, shape, borderPaint);
        }
        textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
        float baseline = bounds.exactCenterY() - (textPaint.ascent() + textPaint.descent()) / 2f;
        canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
    }

    private void drawShape(Canvas canvas, RectF shape, Paint paint) {
        if (round) {
            canvas.drawOval(shape, paint);
        } else {
            canvas.drawRect(shape, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        shapePaint.setAlpha(alpha);
        borderPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        shapePaint.setColorFilter(filter);
        borderPaint.setColorFilter(filter);
        textPaint.setColorFilter(filter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {

        private boolean round;
        private int borderWidth;

        /** beginConfig() */
        public Builder b() {
            return this;
        }

        /** withBorder(px) */
        public Builder a(int borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        /** endConfig() */
        public Builder a() {
            return this;
        }

        /** round(): a circle instead of the default rectangle */
        public Builder c() {
            round = true;
            return this;
        }

        /** build(text, color) */
        public a_2 a(String text, int color) {
            return new a_2(this, text, color);
        }
    }
}
