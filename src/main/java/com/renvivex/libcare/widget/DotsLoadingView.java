/*
 * Linear layout that inflates a footer layout into itself and keeps the DotsTextView found there.
 * It forwards start and stop calls to that view. The constructors chain to the three-argument one,
 * so inflation happens however the view is created.
 */
package com.renvivex.libcare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.ViewIds;

import pl.tajchert.sample.DotsTextView;

public class DotsLoadingView extends LinearLayout {
    DotsTextView dotsView;

    public DotsLoadingView(Context context) {
        this(context, null);
    }

    public DotsLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotsLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(LayoutResources.pass_list_foot_view, this);
        // The inflated layout must contain a DotsTextView with the id dots; otherwise the field is
        // null or the cast fails.
        this.dotsView = (DotsTextView) findViewById(ViewIds.dots);
    }

    public void startAnimation() {
        this.dotsView.e();
    }

    public void stopAnimation() {
        this.dotsView.f();
    }
}
