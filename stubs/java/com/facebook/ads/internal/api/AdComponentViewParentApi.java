package com.facebook.ads.internal.api;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the Audience Network interface in the shape AdComponentView uses (the served SDK,
 * 5.8.0, has an older one): FrameLayout's own versions of the calls that the view forwards.
 */
public interface AdComponentViewParentApi {
    void addView(View child, int index, ViewGroup.LayoutParams params);

    void onAttachedToWindow();

    void onDetachedFromWindow();

    void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    void onVisibilityChanged(View changedView, int visibility);

    void onWindowFocusChanged(boolean hasWindowFocus);

    void setLayoutParams(ViewGroup.LayoutParams params);

    void setMeasuredDimension(int measuredWidth, int measuredHeight);
}
