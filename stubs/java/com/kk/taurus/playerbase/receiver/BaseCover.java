package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import unnamed.ReceiverGroup;

/**
 * Stand-in for playerbase's cover (not served by any registry): a view laid over the video that
 * hears the player's events and sends requests back through its group.
 */
public abstract class BaseCover {
    public final Context context;
    public final View view;
    public ReceiverGroup group;

    public BaseCover(Context context) {
        this.context = context;
        this.view = onCreateCoverView(context);
    }

    protected abstract View onCreateCoverView(Context context);

    public View getView() {
        return view;
    }

    /** Covers of a lower level lie under those of a higher one. */
    public int getCoverLevel() {
        return 1;
    }

    public void onPlayerEvent(int eventCode, Bundle bundle) {
    }

    /** Sends a request (such as pause, -66001) to the video view's event handler. */
    public void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (group != null && group.videoView != null) {
            group.videoView.onReceiverEvent(eventCode, bundle);
        }
    }
}
