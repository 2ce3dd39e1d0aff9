/*
 * Covers the player with a blank view. Each tap on it toggles the visibility of the receiver
 * registered as "controller_cover".
 */
package com.lorreto.legendbox.movieshd.play;

import android.content.Context;
import android.view.View;

import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * Lies under the other covers; a tap on the video shows or hides the controller.
 */
public class GestureCover extends BaseCover {

    public GestureCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        View view = new View(context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key must match the name under which ControllerCover was added to the group.
                View controller = group.getReceiver("controller_cover").getView();
                controller.setVisibility(controller.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        return view;
    }

    @Override
    public int getCoverLevel() {
        // Returns the lowest level, which keeps this cover beneath covers with higher levels.
        return 0;
    }
}
