package com.facebook.ads.internal.api;

/**
 * Stand-in for the Audience Network interface in the shape AdComponentView uses (the served SDK,
 * 5.8.0, has an older one): the implementation that an AdComponentView hands its calls to.
 */
public interface AdComponentViewApi extends AdComponentViewParentApi {
    void onAttachedToView(AdComponentView view, AdComponentViewParentApi parentApi);
}
