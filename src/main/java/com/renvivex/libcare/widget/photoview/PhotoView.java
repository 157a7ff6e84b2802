package com.renvivex.libcare.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * ImageView that shows its image fitted and centred, zooms with a pinch or a double tap, pans a
 * zoomed image with a drag, and reports single taps to an OnViewTapListener. Inside a ViewPager a
 * horizontal drag goes to the pager once the image has no more room to pan that way.
 * The scale type is always MATRIX; a scaleType set in XML is ignored.
 */
public class PhotoView extends ImageView {
    static final float MIN_SCALE = 1.0f;
    static final float MID_SCALE = 2.0f;
    static final float MAX_SCALE = 4.0f;

    /**
     * Fits the drawable into the view, centred. The user's zoom and pan are kept apart in
     * suppMatrix, so a new size only changes this one.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    OnViewTapListener viewTapListener;

    public PhotoView(Context context) {
        this(context, null, 0);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new PhotoScaleListener(this));
        gestureDetector = new GestureDetector(context, new PhotoGestureListener(this));
        updateBaseMatrix();
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    /**
     * The user's zoom: 1 when the image is fitted.
     */
    public float getScale() {
        suppMatrix.getValues(matrixValues);
        return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X]
                + matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // ImageView's constructor calls this for an XML scaleType; the matrix does the fitting.
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetZoom();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // The parent (a ViewPager) is kept out until a drag reaches the image's edge; translateBy
        // lets it back in.
        ViewParent parent = getParent();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return false;
        }
        if (direction < 0) {
            return rect.left < -0.5f;
        }
        return rect.right > getContentWidth() + 0.5f;
    }

    boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    /**
     * Zooms by factor around a point in view coordinates, keeping the scale between MIN_SCALE and
     * MAX_SCALE.
     */
    void scaleBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
        if (scale <= 0f || target == scale) {
            return;
        }
        float applied = target / scale;
        suppMatrix.postScale(applied, applied, focusX - getPaddingLeft(), focusY - getPaddingTop());
        applyMatrix();
    }

    /**
     * The double-tap steps: fitted, then MID_SCALE, then MAX_SCALE, then fitted again.
     */
    void zoomStep(float focusX, float focusY) {
        float scale = getScale();
        float target;
        if (scale < MID_SCALE - 0.01f) {
            target = MID_SCALE;
        } else if (scale < MAX_SCALE - 0.01f) {
            target = MAX_SCALE;
        } else {
            target = MIN_SCALE;
        }
        scaleBy(target / scale, focusX, focusY);
    }

    /**
     * Pans by dx/dy pixels. A mostly horizontal drag that the image cannot follow any further is
     * handed to the parent.
     */
    void translateBy(float dx, float dy) {
        RectF before = getDisplayRect();
        suppMatrix.postTranslate(dx, dy);
        applyMatrix();
        if (before == null || Math.abs(dx) < Math.abs(dy)) {
            return;
        }
        boolean atEdge = before.width() <= getContentWidth()
                || (dx > 0 && before.left >= -0.5f)
                || (dx < 0 && before.right <= getContentWidth() + 0.5f);
        ViewParent parent = getParent();
        if (atEdge && parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    void notifyViewTap(float x, float y) {
        if (viewTapListener != null) {
            viewTapListener.onViewTap(this, x, y);
        }
    }

    private void resetZoom() {
        // Runs from ImageView's constructor too, before the fields are set.
        if (suppMatrix == null) {
            return;
        }
        suppMatrix.reset();
        updateBaseMatrix();
    }

    private void updateBaseMatrix() {
        if (baseMatrix == null) {
            return;
        }
        Drawable drawable = getDrawable();
        int viewWidth = getContentWidth();
        int viewHeight = getContentHeight();
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        baseMatrix.reset();
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // A drawable without a size (a colour) is drawn at its bounds, unscaled.
        if (drawableWidth > 0 && drawableHeight > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawableWidth, drawableHeight),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        checkBounds();
        setImageMatrix(getDrawMatrix());
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /**
     * Where the image is drawn, in content coordinates; null without a sized drawable.
     */
    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getDrawMatrix().mapRect(displayRect);
        return new RectF(displayRect);
    }

    /**
     * Centres a side smaller than the view, and keeps a larger side from leaving a gap at either
     * edge.
     */
    private void checkBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        int viewWidth = getContentWidth();
        int viewHeight = getContentHeight();
        float dx = 0;
        float dy = 0;
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        suppMatrix.postTranslate(dx, dy);
    }

    private int getContentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getContentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }
}
