package com.lorreto.legendbox.movieshd.play;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.kk.taurus.playerbase.receiver.BaseCover;

import unnamed.PlayerEventHandler;
import unnamed.PlayerEventListener;

/**
 * Shown when playback fails: the error, and a tap to retry.
 */
public class ErrorCover extends BaseCover {

    public ErrorCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        TextView view = new TextView(context);
        view.setText("Playback error, tap to retry");
        view.setGravity(Gravity.CENTER);
        view.setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyReceiverEvent(PlayerEventHandler.REQUEST_REPLAY, null);
            }
        });
        return view;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == PlayerEventListener.PLAYER_EVENT_ON_ERROR) {
            view.setVisibility(View.VISIBLE);
        } else if (eventCode == PlayerEventListener.PLAYER_EVENT_ON_START) {
            view.setVisibility(View.GONE);
        }
    }
}
