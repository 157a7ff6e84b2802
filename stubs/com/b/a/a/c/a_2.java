/*
 * Stand-in for MPAndroidChart 2.0.x charts.BarChart (obfuscated com.b.a.a.c.a_2), which no registry serves.
 * A plain View that draws the bars, axes, labels, values, legend and description it is given, and can grow
 * the bars in with an animation. It has no touch handling and never zooms.
 * The app's CareBarChart is meant to be a thin subclass of it.
 */
package com.b.a.a.c;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.b.a.a.d.i;
import com.b.a.a.d.j;
import com.b.a.a.d.k;
import com.b.a.a.e.b_2;
import com.b.a.a.e.c_2;
import com.b.a.a.i.g;

import java.text.DecimalFormat;
import java.util.List;

public class a_2 extends View {

    private static final int SHADOW_COLOR = Color.rgb(215, 215, 215);
    private static final int GRID_BACKGROUND_COLOR = Color.rgb(240, 240, 240);
    private static final int GRID_COLOR = Color.rgb(200, 200, 200);
    private static final int AXIS_COLOR = Color.GRAY;

    private final i xAxis = new i();
    private final k axisLeft = new k();
    private final k axisRight = new k();
    private final com.b.a.a.d.c_2 legend = new com.b.a.a.d.c_2();
    private com.b.a.a.e.a_2 data;

    private boolean drawBarShadow;
    /**
     * The description starts empty here, so none is drawn until one is set; in MPAndroidChart the
     * description starts as the text "Description" and is drawn unless changed.
     */
    private String description = "";
    private int maxVisibleValueCount = 100;
    private boolean drawGridBackground = true;
    private boolean drawValueAboveBar = true;
    private float phaseY = 1f;
    private ValueAnimator animator;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat defaultFormat = new DecimalFormat("0.#");

    // The value range and the plot's top and bottom, set at the start of each draw.
    private float yMin;
    private float yMax;
    private float plotTop;
    private float plotBottom;
    private float dp;

    public a_2(Context context) {
        this(context, null);
    }

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
        invalidate();
    }

    /** With this many bars or more, no values are drawn. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
        invalidate();
    }

    /** This chart never zooms, so there is no pinch zoom to switch. */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
        invalidate();
    }

    public i getXAxis() {
        return xAxis;
    }

    public k getAxisLeft() {
        return axisLeft;
    }

    public k getAxisRight() {
        return axisRight;
    }

    public com.b.a.a.d.c_2 getLegend() {
        return legend;
    }

    public void setData(com.b.a.a.e.a_2 data) {
        this.data = data;
        invalidate();
    }

    /** getData: the data last set, or null */
    public com.b.a.a.e.a_2 getData() {
        return data;
    }

    /** animateY: grows the bars from the x axis to their values over the given milliseconds. */
    public void a(int durationMillis) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            phaseY = (Float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        dp = getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.BLACK);
        if (data == null || data.getDataSets().isEmpty()) {
            setTextSize(12f, Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        List<String> xVals = data.getXVals();
        List<b_2> sets = data.getDataSets();

        // The range always holds 0, so bars rise from the axis; a tenth more on top leaves room for values.
        yMin = 0f;
        yMax = 0f;
        int entryCount = 0;
        int slots = xVals.size();
        for (b_2 set : sets) {
            for (c_2 entry : set.getEntries()) {
                yMin = Math.min(yMin, entry.c());
                yMax = Math.max(yMax, entry.c());
                slots = Math.max(slots, entry.getXIndex() + 1);
                entryCount++;
            }
        }
        if (yMax == yMin) {
            yMax = yMin + 1f;
        }
        yMax += (yMax - yMin) * 0.1f;

        float pad = 8 * dp;
        float gap = 4 * dp;
        float left = pad;
        float right = getWidth() - pad;
        float top = pad;
        float bottom = getHeight() - pad;
        if (legend.isEnabled()) {
            setTextSize(legend.getTextSizeDp(), Paint.Align.LEFT);
            bottom -= textHeight() + gap;
        }
        if (xAxis.isEnabled()) {
            setTextSize(xAxis.getTextSizeDp(), Paint.Align.CENTER);
            if (xAxis.getPosition() == j.BOTTOM) {
                bottom -= textHeight() + gap;
            } else {
                top += textHeight() + gap;
            }
        }
        // A y axis with no label position set counts as inside in this stub, so it takes no room
        // from the plot; in MPAndroidChart a YAxis defaults to OUTSIDE_CHART and its labels sit
        // outside the plot.
        if (axisLeft.isEnabled() && axisLeft.isOutside()) {
            left += widestLabel(axisLeft) + gap;
        }
        if (axisRight.isEnabled() && axisRight.isOutside()) {
            right -= widestLabel(axisRight) + gap;
        }
        if (slots == 0 || right <= left || bottom <= top) {
            return;
        }
        plotTop = top;
        plotBottom = bottom;
        float slot = (right - left) / slots;

        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(GRID_BACKGROUND_COLOR);
            canvas.drawRect(left, top, right, bottom, paint);
        }

        paint.setColor(GRID_COLOR);
        paint.setStrokeWidth(dp);
        if (xAxis.isEnabled() && xAxis.isDrawGridLines()) {
            for (int s = 0; s < slots; s++) {
                float x = left + slot * (s + 0.5f);
                canvas.drawLine(x, top, x, bottom, paint);
            }
        }
        for (k axis : new k[] {axisLeft, axisRight}) {
            if (axis.isEnabled() && axis.isDrawGridLines()) {
                int count = axis.getLabelCount();
                for (int n = 0; n < count; n++) {
                    float y = yFor(yMin + (yMax - yMin) * n / (count - 1));
                    canvas.drawLine(left, y, right, y, paint);
                }
            }
        }

        // Bars: each x slot leaves its data set's space share empty, and the sets share the rest side by side.
        float zeroY = yFor(0f);
        for (int si = 0; si < sets.size(); si++) {
            b_2 set = sets.get(si);
            float space = slot * set.getBarSpacePercent() / 100f;
            float barWidth = (slot - space) / sets.size();
            for (c_2 entry : set.getEntries()) {
                float x0 = left + entry.getXIndex() * slot + space / 2f + si * barWidth;
                if (drawBarShadow) {
                    paint.setColor(SHADOW_COLOR);
                    canvas.drawRect(x0, top, x0 + barWidth, bottom, paint);
                }
                float valueY = yFor(entry.c() * phaseY);
                paint.setColor(set.getColor());
                canvas.drawRect(x0, Math.min(valueY, zeroY), x0 + barWidth, Math.max(valueY, zeroY), paint);
            }
        }

        if (entryCount < maxVisibleValueCount) {
            setTextSize(data.getValueTextSizeDp(), Paint.Align.CENTER);
            for (int si = 0; si < sets.size(); si++) {
                b_2 set = sets.get(si);
                float space = slot * set.getBarSpacePercent() / 100f;
                float barWidth = (slot - space) / sets.size();
                for (c_2 entry : set.getEntries()) {
                    float x = left + entry.getXIndex() * slot + space / 2f + si * barWidth + barWidth / 2f;
                    float valueY = yFor(entry.c() * phaseY);
                    boolean up = (entry.c() >= 0) == drawValueAboveBar;
                    float y = up ? valueY - gap - textPaint.descent() : valueY + gap - textPaint.ascent();
                    canvas.drawText(format(data.getValueFormatter(), entry.c()), x, y, textPaint);
                }
            }
        }

        paint.setColor(AXIS_COLOR);
        if (xAxis.isEnabled()) {
            paint.setStrokeWidth(xAxis.getAxisLineWidthDp() * dp);
            float y = xAxis.getPosition() == j.BOTTOM ? bottom : top;
            canvas.drawLine(left, y, right, y, paint);

            // A label is skipped when it would come closer to the last drawn one than the asked spacing.
            setTextSize(xAxis.getTextSizeDp(), Paint.Align.CENTER);
            float widest = 0f;
            for (String label : xVals) {
                widest = Math.max(widest, textPaint.measureText(label));
            }
            float needed = widest + xAxis.getSpaceBetweenLabels() * textPaint.measureText("h");
            int every = Math.max(1, (int) Math.ceil(needed / slot));
            float labelY = xAxis.getPosition() == j.BOTTOM
                    ? bottom + gap - textPaint.ascent() : top - gap - textPaint.descent();
            for (int s = 0; s < xVals.size(); s += every) {
                canvas.drawText(xVals.get(s), left + slot * (s + 0.5f), labelY, textPaint);
            }
        }
        drawYAxis(canvas, axisLeft, left, true, gap);
        drawYAxis(canvas, axisRight, right, false, gap);

        if (legend.isEnabled()) {
            setTextSize(legend.getTextSizeDp(), Paint.Align.LEFT);
            float height = textHeight();
            float box = height * 0.7f;
            float boxTop = getHeight() - pad - height + (height - box) / 2f;
            float baseline = getHeight() - pad - textPaint.descent();
            float x = pad;
            for (b_2 set : sets) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, boxTop, x + box, boxTop + box, paint);
                x += box + gap;
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x, baseline, textPaint);
                x += textPaint.measureText(label) + 3 * gap;
            }
        }

        if (description.length() > 0) {
            setTextSize(9f, Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - pad, getHeight() - pad - textPaint.descent(), textPaint);
        }
    }

    /** Draws one y axis line at x with its labels beside it: away from the plot when outside, into it when inside. */
    private void drawYAxis(Canvas canvas, k axis, float x, boolean leftSide, float gap) {
        if (!axis.isEnabled()) {
            return;
        }
        paint.setColor(AXIS_COLOR);
        paint.setStrokeWidth(axis.getAxisLineWidthDp() * dp);
        canvas.drawLine(x, plotTop, x, plotBottom, paint);

        boolean towardsLeft = leftSide == axis.isOutside();
        setTextSize(axis.getTextSizeDp(), towardsLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float labelX = towardsLeft ? x - gap : x + gap;
        int count = axis.getLabelCount();
        for (int n = 0; n < count; n++) {
            float value = yMin + (yMax - yMin) * n / (count - 1);
            float y = yFor(value) - (textPaint.ascent() + textPaint.descent()) / 2f;
            canvas.drawText(format(axis.getFormatter(), value), labelX, y, textPaint);
        }
    }

    private float widestLabel(k axis) {
        setTextSize(axis.getTextSizeDp(), Paint.Align.LEFT);
        float widest = 0f;
        int count = axis.getLabelCount();
        for (int n = 0; n < count; n++) {
            float value = yMin + (yMax - yMin) * n / (count - 1);
            widest = Math.max(widest, textPaint.measureText(format(axis.getFormatter(), value)));
        }
        return widest;
    }

    private float yFor(float value) {
        return plotBottom - (value - yMin) / (yMax - yMin) * (plotBottom - plotTop);
    }

    private String format(g formatter, float value) {
        return formatter != null ? formatter.a(value) : defaultFormat.format(value);
    }

    private void setTextSize(float sizeDp, Paint.Align align) {
        textPaint.setTextSize(sizeDp * dp);
        textPaint.setTextAlign(align);
    }

    private float textHeight() {
        return textPaint.descent() - textPaint.ascent();
    }
}
