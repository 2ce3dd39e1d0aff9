package com.facebook.ads.internal.api;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the Audience Network interface in the shape AdComponentView uses (the served SDK,
 * 5.8.0, has an older one): the implementation that an AdComponentView hands its calls to.
 */
public interface AdComponentViewApi {
    void onAttachedToView(AdComponentView view, AdComponentViewParentApi parentApi);

    void onAttachedToWindow();

    void onDetachedFromWindow();

    void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    void onVisibilityChanged(View changedView, int visibility);

    void onWindowFocusChanged(boolean hasWindowFocus);

    void setLayoutParams(ViewGroup.LayoutParams params);
}
