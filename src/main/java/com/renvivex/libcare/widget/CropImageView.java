package com.renvivex.libcare.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that draws a crop frame over its image: the area outside cropRect is dimmed and the
 * frame itself is outlined. The frame is set through the RectListener from getRectListener(), for
 * example by handing it to MenuIconTabButton.setOnMenuIconDrawListener, which reports its icon
 * bounds on every measure. With no frame set, only the image is drawn.
 */
public class CropImageView extends ImageView {
    /**
     * Frame in this view's coordinates. Written by ViewRectListener before it calls refresh().
     */
    Rect cropRect;
    private final Paint framePaint = new Paint();
    private final Paint shadePaint = new Paint();
    private final RectListener rectListener = new ViewRectListener(this);

    public CropImageView(Context context) {
        super(context);
        initPaints();
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        framePaint.setAntiAlias(true);
        // Half-transparent black over everything outside the frame.
        shadePaint.setStyle(Paint.Style.FILL);
        shadePaint.setColor(0x88000000);
    }

    /**
     * The listener that moves the frame: each rect it receives becomes the new cropRect.
     */
    public RectListener getRectListener() {
        return rectListener;
    }

    /**
     * Redraws with the current cropRect. Safe to call from any thread.
     */
    void refresh() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect frame = cropRect;
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // Above, below, left of and right of the frame.
        canvas.drawRect(0, 0, width, frame.top, shadePaint);
        canvas.drawRect(0, frame.bottom, width, height, shadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }
}
