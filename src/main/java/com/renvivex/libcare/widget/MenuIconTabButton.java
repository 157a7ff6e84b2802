/*
 * Tab button that draws an icon with a label beneath it and cross-fades both toward a theme color
 * as setIconAlpha moves from 0 to 1. The icon, label and text size come from XML attributes.
 * onMeasure sizes and centers the icon from the measured size and the label's text bounds. onDraw
 * lays a theme-colored copy of the icon over the plain one at the chosen alpha, and on every
 * measure the icon rectangle goes to an optional RectListener.
 */
package com.renvivex.libcare.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.renvivex.libcare.ColorResourceIds;
import com.renvivex.libcare.StyleableRes;

public class MenuIconTabButton extends View {
  private static final int TEXT_DEFAULT_SIZE = 12; // sp
  private static final int ICON_DEFAULT_MARGIN = 12;
  /**
   * Holds only RGB bits with a zero alpha byte; each draw that uses it sets the alpha afterwards.
   */
  private final int themeColor = 0x3DA5EF; // rgb

  private Bitmap targetBitmap;
  private Canvas targetCanvas;
  private Bitmap icon;
  /**
   * Icon height over width, used to derive the icon's height from the width chosen in onMeasure.
   */
  private double iconRatio;
  private String label;
  private Paint textPaint;
  private Rect textBounds;
  private Rect iconBounds;

  private float iconAlpha;
  private int textSize;
  private int buttonColor;

  private RectListener drawListener;
  public MenuIconTabButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.MenuIconTabButton);
    int count = typedArray.getIndexCount();
    for (int i = 0; i < count; i++) {
      int attrIndex = typedArray.getIndex(i);
      if (attrIndex == StyleableRes.MenuIconTabButton_btn_icon) {
        // The drawable must be a BitmapDrawable; the cast throws for any other kind.
        icon = ((BitmapDrawable) typedArray.getDrawable(attrIndex)).getBitmap();
        iconRatio = icon.getHeight() * 1.0 / icon.getWidth();
      } else if (attrIndex == StyleableRes.MenuIconTabButton_btn_color) {
        buttonColor = typedArray.getColor(attrIndex, 0xC9C9C9);
      } else if (attrIndex == StyleableRes.MenuIconTabButton_btn_text) {
        label = typedArray.getString(attrIndex);
      } else if (attrIndex == StyleableRes.MenuIconTabButton_btn_text_size) {
        // Defaults to 12sp converted to pixels, for example 36 with a scaled density of 3.
        textSize = (int) typedArray.getDimension(attrIndex, TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, TEXT_DEFAULT_SIZE, getResources().getDisplayMetrics()));
      }
    }
    typedArray.recycle();
    textBounds = new Rect();
    textPaint = new Paint();
    textPaint.setTextSize(textSize);
    textPaint .setColor(themeColor);
    // Measured once here; btn_text must be set, because a null label makes length() throw.
    textPaint.getTextBounds(label, 0, label.length(), textBounds);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // For a 100x120 view with a 14px-high label, the icon gets at most 76 wide and 82 high, so a
    // square icon becomes 76x76.
    int iconTotalWidth = getMeasuredWidth() - ICON_DEFAULT_MARGIN * 2;
    int iconTotalHeight = getMeasuredHeight() - ICON_DEFAULT_MARGIN * 2 - textBounds.height();
    int iconWidth = Math.min(iconTotalWidth, iconTotalHeight);
    int iconHeight = (int) (iconRatio * iconWidth);
    int left = getMeasuredWidth() / 2 - iconWidth / 2;
    // Centers the icon-plus-label block. With a square icon the example above gives left 12 and top 15.
    int top = getMeasuredHeight() / 2 - (iconHeight + textBounds.height()) / 2;
    iconBounds = new Rect(left, top, left + iconWidth, top + iconHeight);
    notifyDrawListener();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.drawBitmap(icon, null, iconBounds,null);
    // Example: iconAlpha 0.5 gives ceil(127.5) = 128 for the active layer and 127 for the plain
    // label.
    int currentAlpha = (int) Math.ceil(255f * iconAlpha);

    // The plain icon is drawn first and the tinted overlay last, so the overlay's alpha decides
    // how much theme color shows.
    setupTargetBitmap(currentAlpha);
    drawNormalLabel(canvas, currentAlpha);
    drawActiveLabel(canvas, currentAlpha);

    canvas.drawBitmap(targetBitmap, 0, 0, null);
  }

  /**
   * Fills the icon rect with the theme color at the given alpha, then draws the icon with DST_IN,
   * which keeps that color only where the icon is opaque, leaving a theme-tinted icon. A new
   * full-size bitmap is allocated on each draw.
   */
  private void setupTargetBitmap(int alpha) {
    targetBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
    targetCanvas = new Canvas(targetBitmap);
    Paint paint = new Paint();
    paint.setColor(themeColor);
    paint.setAntiAlias(true);
    paint.setDither(true);
    paint.setAlpha(alpha);
    targetCanvas.drawRect(iconBounds, paint);
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    targetCanvas.drawBitmap(icon, null, iconBounds, paint);
  }

  private void drawNormalLabel(Canvas canvas, int currentAlpha) {
    textPaint.setColor(getResources().getColor(ColorResourceIds.login_edit_text_hint));
    textPaint.setAlpha(255 - currentAlpha);
    textPaint.setAntiAlias(true);
    textPaint.setFakeBoldText(true);
    int left = getMeasuredWidth() / 2 - textBounds.width() / 2;
    // The baseline sits one text height plus 5px below the icon, as in drawActiveLabel, so the two
    // labels overlap exactly.
    int top = iconBounds.bottom + textBounds.height() + 5;
    canvas.drawText(label, left, top, textPaint);
  }

  private void drawActiveLabel(Canvas canvas, int currentAlpha) {
    textPaint.setColor(themeColor);
    // Uses the opposite alpha to drawNormalLabel, so at 0 only the hint-colored label shows and at
    // 1 only the theme-colored one.
    textPaint.setAlpha(currentAlpha);
    textPaint.setAntiAlias(true);
    textPaint.setFakeBoldText(true);
    int left = getMeasuredWidth() / 2 - textBounds.width() / 2;
    int top = iconBounds.bottom + textBounds.height() + 5;
    canvas.drawText(label, left, top, textPaint);
  }


  /**
   * Expected from 0 to 1, since onDraw multiplies it by 255; it is stored as given.
   */
  public void setIconAlpha(float alpha) {
    iconAlpha = alpha;
    this.invalidateSafely();
  }

  private void invalidateSafely() {
    // invalidate may only run on the UI thread; from any other thread postInvalidate queues the
    // redraw there.
    if (Looper.getMainLooper() == Looper.myLooper()) {
      invalidate();
    } else {
      postInvalidate();
    }
  }

  private void notifyDrawListener() {
    if (drawListener != null) {
      drawListener.onRectChanged(iconBounds);
    }
  }

  /**
   * Receives the icon rect from the next measure onward; a rect from an earlier measure is not
   * sent again.
   */
  public void setOnMenuIconDrawListener(RectListener drawListener) {
    this.drawListener = drawListener;
  }
}
