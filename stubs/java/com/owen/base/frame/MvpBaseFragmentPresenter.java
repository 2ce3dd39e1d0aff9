package com.owen.base.frame;

/**
 * Stand-in for the MVP framework's fragment presenter (not served by any registry): holds the
 * view it was attached to.
 */
public abstract class MvpBaseFragmentPresenter<V> {
    public V view;

    public abstract void onCreate();
}
