/*
 * Reuses CompleteCover with its own error text and shows it on the error event. A tap sends the
 * same replay request, and starting playback hides it.
 */
package com.lorreto.legendbox.movieshd.play;

import android.content.Context;

import unnamed.CompleteCover;
import unnamed.PlayerEventListener;

/**
 * Shown when playback fails: the error, and a tap to retry.
 */
public class ErrorCover extends CompleteCover {

    public ErrorCover(Context context) {
        super(context, "Playback error, tap to retry", PlayerEventListener.PLAYER_EVENT_ON_ERROR);
    }
}
