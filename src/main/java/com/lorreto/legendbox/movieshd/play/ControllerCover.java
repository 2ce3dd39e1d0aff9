/*
 * Inflates the controller layout and turns taps on its buttons into receiver events for the player
 * group. The pause button chooses pause or resume from the video view's current state.
 * onPlayerEvent keeps the title in step with the current source and switches the button's label
 * between Pause and Play as playback starts, resumes, pauses or stops.
 */
package com.lorreto.legendbox.movieshd.play;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.lorreto.legendbox.movieshd.R;

import unnamed.PlayerEventHandler;
import unnamed.PlayerEventListener;

/**
 * The player's controls: the title (while the group value controller_top_enable is set), close,
 * service, resolution, subtitle and pause/play.
 */
public class ControllerCover extends BaseCover implements View.OnClickListener {

    public ControllerCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.cover_controller, null);
        // Only these five ids get this listener, and onClick needs a branch for each of them.
        for (int id : new int[]{R.id.controller_close, R.id.controller_service, R.id.controller_resolution,
                R.id.controller_subtitle, R.id.controller_pause}) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.controller_close) {
            // The codes -100, -105, -106 and -107 must match the codes the receiving handler
            // checks for.
            notifyReceiverEvent(-100, null);
        } else if (id == R.id.controller_service) {
            notifyReceiverEvent(-105, null);
        } else if (id == R.id.controller_resolution) {
            notifyReceiverEvent(-106, null);
        } else if (id == R.id.controller_subtitle) {
            notifyReceiverEvent(-107, null);
        } else if (id == R.id.controller_pause) {
            // Any state other than STATE_STARTED, such as paused or prepared, sends a resume
            // request.
            boolean playing = group.videoView.getState() == BaseVideoView.STATE_STARTED;
            notifyReceiverEvent(playing ? PlayerEventHandler.REQUEST_PAUSE : PlayerEventHandler.REQUEST_RESUME, null);
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        TextView title = view.findViewById(R.id.controller_title);
        TextView pause = view.findViewById(R.id.controller_pause);
        switch (eventCode) {
            case PlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                // This event must come with a bundle that holds the title under "title".
                title.setText(bundle.getString("title"));
                // The flag is read again for each new source, so a change to controller_top_enable
                // takes effect when the next source is set.
                title.setVisibility(group.getGroupValue().getBoolean("controller_top_enable") ? View.VISIBLE : View.GONE);
                break;
            case PlayerEventListener.PLAYER_EVENT_ON_START:
            case PlayerEventListener.PLAYER_EVENT_ON_RESUME:
                pause.setText("Pause");
                break;
            case PlayerEventListener.PLAYER_EVENT_ON_PAUSE:
            case PlayerEventListener.PLAYER_EVENT_ON_STOP:
                pause.setText("Play");
                break;
        }
    }
}
