/*
 * Extends ViewPager with a touch lock. Locking starts a fake drag, stops the pager intercepting
 * touches, and blocks arrow-key paging. Touch handling swallows any exception the pager throws.
 * The constructor installs a TouchPageTransformer with reversed drawing order.
 */
package com.renvivex.libcare.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ViewPagerCompat extends ViewPager {
    /**
     * True while paging is locked.
     */
    private boolean touchLocked = false;

    public ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);

        setPageTransformer(true, new TouchPageTransformer());
    }

    /**
     *  Locks (true) or unlocks (false) touch paging of this viewpager.
     */
    public void setViewTouchMode(boolean enabled) {
        // Each fake-drag call is guarded by isFakeDragging, since endFakeDrag throws when no fake
        // drag is in progress.
        if (enabled && !isFakeDragging()) {
            // We're locking
            beginFakeDrag();
        } else if (!enabled && isFakeDragging()) {
            // We're unlocking
            endFakeDrag();
        }
        this.touchLocked = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.touchLocked) {
            // While locked, touches are never taken from child views.
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean input = false;
        try {
            // If the pager throws, the event is reported as unhandled.
            input = super.onTouchEvent(event);
        } catch (Exception e) {
            // Exceptions thrown by the pager are ignored
        }
        return input;
    }

    @Override
    public boolean arrowScroll(int direction) {
        // Returns false without calling super when locked or for any direction other than left and
        // right.
        return !touchLocked && (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) &&
                super.arrowScroll(direction);
    }
}
