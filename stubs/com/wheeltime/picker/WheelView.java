/*
 * Stand-in for the wheel picker's WheelView (com.wheeltime.picker), whose library no registry serves.
 * A column of items (five in view, the current one in the middle between two lines) that the user turns
 * by dragging or flinging, or that setCurrentItem moves. It stops at its ends, or wraps when cyclic,
 * and tells its listeners when the current item changes and when turning starts and ends.
 */
package com.wheeltime.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;
    private static final int TEXT_COLOR = Color.rgb(0x33, 0x33, 0x33);
    private static final int LINE_COLOR = Color.rgb(0xcc, 0xcc, 0xcc);

    /** Item text size in pixels. */
    public int textSize;
    /** true: the label follows the text of every row; false: it is drawn once, beside the middle row. */
    public boolean labelEnabled;
    /** true: listeners hear of each change while the wheel turns; false: once, when it comes to rest. */
    public boolean centerItemChangedUpdateText;

    private TimeWheelAdapter adapter;
    private boolean cyclic;
    private String label;
    private int currentItem;
    /** How far, in pixels, the items stand below their resting place. */
    private int offset;

    private final List<WheelChangedListener> changedListeners = new ArrayList<WheelChangedListener>();
    private final List<WheelScrollListener> scrollListeners = new ArrayList<WheelScrollListener>();

    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private boolean scrolling;
    private boolean dragging;
    private float lastTouchY;
    private int lastScrollerY;
    private int itemAtScrollStart;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics());
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(LINE_COLOR);
    }

    public void setAdapter(TimeWheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setIsCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves straight to the item (wrapped when cyclic, else kept in range) and tells the listeners. */
    public void setCurrentItem(int index) {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        index = cyclic ? Math.floorMod(index, count) : Math.max(0, Math.min(count - 1, index));
        offset = 0;
        // While a turn whose changes are told at rest is under way, the listeners last heard of its start item.
        int told = scrolling && !centerItemChangedUpdateText ? itemAtScrollStart : currentItem;
        currentItem = index;
        itemAtScrollStart = index;
        if (told != index) {
            notifyChanged(told, index);
        }
        invalidate();
    }

    public void addChangedListener(WheelChangedListener listener) {
        if (!changedListeners.contains(listener)) {
            changedListeners.add(listener);
        }
    }

    public void addScrollListener(WheelScrollListener listener) {
        if (!scrollListeners.contains(listener)) {
            scrollListeners.add(listener);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastTouchY = y;
                if (scrolling) {
                    // Catching a turning wheel stops it under the finger.
                    scroller.forceFinished(true);
                    dragging = true;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(y - lastTouchY) > touchSlop) {
                    dragging = true;
                    lastTouchY = y;
                    startScrolling();
                }
                if (dragging) {
                    int dy = (int) (y - lastTouchY);
                    lastTouchY += dy;
                    scrollBy(dy);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(velocity) > minFlingVelocity) {
                        lastScrollerY = 0;
                        scroller.fling(0, 0, 0, velocity, 0, 0, -1000000, 1000000);
                    }
                    dragging = false;
                    invalidate();
                }
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return true;
        }
    }

    /** Runs the fling, then settles the nearest item in the middle, then ends the turn. */
    @Override
    public void computeScroll() {
        if (!scrolling || dragging) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            if (!scrollBy(y - lastScrollerY)) {
                scroller.forceFinished(true);
            }
            lastScrollerY = y;
            postInvalidateOnAnimation();
        } else if (offset != 0) {
            lastScrollerY = 0;
            scroller.startScroll(0, 0, 0, -offset, 200);
            postInvalidateOnAnimation();
        } else {
            finishScrolling();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(textSize);
        float widest = 0f;
        for (int n = 0; n < itemCount(); n++) {
            widest = Math.max(widest, textPaint.measureText(adapter.getItemText(n)));
        }
        if (label != null) {
            widest += textPaint.measureText(label) + textSize / 4f;
        }
        int width = (int) Math.ceil(widest) + textSize + getPaddingLeft() + getPaddingRight();
        int height = itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemCount();
        if (count == 0) {
            return;
        }
        int itemHeight = itemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);

        textPaint.setTextSize(textSize);
        textPaint.setColor(TEXT_COLOR);
        float baselineShift = -(textPaint.ascent() + textPaint.descent()) / 2f;
        int rows = VISIBLE_ITEMS / 2 + 1;
        for (int row = -rows; row <= rows; row++) {
            int index = currentItem + row;
            if (cyclic) {
                index = Math.floorMod(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + row * itemHeight + offset;
            // Rows fade with their distance from the middle.
            float fade = Math.abs(y - centerY) / (itemHeight * rows);
            textPaint.setAlpha((int) (255 * Math.max(0.15f, 1f - fade)));
            String text = adapter.getItemText(index);
            if (labelEnabled && label != null) {
                text += label;
            }
            canvas.drawText(text, centerX, y + baselineShift, textPaint);
        }
        if (!labelEnabled && label != null) {
            textPaint.setAlpha(255);
            textPaint.setTextAlign(Paint.Align.LEFT);
            float x = centerX + textPaint.measureText(adapter.getItemText(currentItem)) / 2f + textSize / 4f;
            canvas.drawText(label, x, centerY + baselineShift, textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    /** Moves the items by dy pixels (down is positive); returns false when an end of a plain wheel stopped them. */
    private boolean scrollBy(int dy) {
        int count = itemCount();
        int itemHeight = itemHeight();
        offset += dy;
        while (offset > itemHeight / 2 && (cyclic || currentItem > 0)) {
            offset -= itemHeight;
            step(-1);
        }
        while (offset < -itemHeight / 2 && (cyclic || currentItem < count - 1)) {
            offset += itemHeight;
            step(1);
        }
        if (!cyclic && ((currentItem == 0 && offset > 0) || (currentItem == count - 1 && offset < 0))) {
            offset = 0;
            return false;
        }
        return true;
    }

    private void step(int delta) {
        int old = currentItem;
        currentItem = Math.floorMod(currentItem + delta, itemCount());
        if (centerItemChangedUpdateText) {
            notifyChanged(old, currentItem);
        }
    }

    private void startScrolling() {
        scrolling = true;
        itemAtScrollStart = currentItem;
        for (WheelScrollListener listener : new ArrayList<WheelScrollListener>(scrollListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    private void finishScrolling() {
        scrolling = false;
        if (!centerItemChangedUpdateText && itemAtScrollStart != currentItem) {
            notifyChanged(itemAtScrollStart, currentItem);
        }
        for (WheelScrollListener listener : new ArrayList<WheelScrollListener>(scrollListeners)) {
            listener.onScrollingFinished(this);
        }
    }

    /** Tells the changed listeners, then the scroll listeners that are not also changed listeners. */
    private void notifyChanged(int oldItem, int newItem) {
        for (WheelChangedListener listener : new ArrayList<WheelChangedListener>(changedListeners)) {
            listener.onChanged(this, oldItem, newItem);
        }
        for (WheelScrollListener listener : new ArrayList<WheelScrollListener>(scrollListeners)) {
            if (!changedListeners.contains(listener)) {
                listener.onChanged(this, oldItem, newItem);
            }
        }
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private int itemHeight() {
        return Math.max(2, textSize * 2);
    }
}
