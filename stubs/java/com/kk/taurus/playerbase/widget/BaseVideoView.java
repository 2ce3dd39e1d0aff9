package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.receiver.BaseCover;

import java.util.ArrayList;
import java.util.List;

import unnamed.PlayerEventHandler;
import unnamed.PlayerEventListener;
import unnamed.PlayerManager;
import unnamed.ReceiverGroup;
import unnamed.VideoDataSource;

/**
 * Stand-in for playerbase's video view (a video renderer is not rebuilt): it decodes nothing, but
 * keeps the data source, the playback state and position, shows the covers and sends the events
 * that a player would.
 */
public class BaseVideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_PLAYBACK_COMPLETE = 6;

    public int state = STATE_IDLE;
    public VideoDataSource dataSource;
    public ReceiverGroup receiverGroup;
    public PlayerEventHandler eventHandler;
    public PlayerEventListener playerEventListener;
    /** Position at the last start, pause or seek, and the clock time when playing went on from it. */
    public long positionBase;
    public long startedAt;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReceiverGroup(ReceiverGroup group) {
        removeAllViews();
        receiverGroup = group;
        group.videoView = this;
        List<BaseCover> covers = new ArrayList<>(group.receivers.values());
        for (int level = 0; level <= 1; level++) {
            for (BaseCover cover : covers) {
                if (cover.getCoverLevel() == level) {
                    addView(cover.getView());
                }
            }
        }
    }

    public void setEventHandler(PlayerEventHandler handler) {
        eventHandler = handler;
    }

    public void setOnPlayerEventListener(PlayerEventListener listener) {
        playerEventListener = listener;
    }

    public void setDataSource(VideoDataSource source) {
        dataSource = source;
        positionBase = 0;
        state = STATE_INITIALIZED;
        Bundle bundle = new Bundle();
        bundle.putString("title", source.title);
        dispatchPlayerEvent(PlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
    }

    public VideoDataSource getDataSource() {
        return dataSource;
    }

    public void start() {
        if (dataSource == null || dataSource.url == null || dataSource.url.isEmpty()) {
            state = STATE_ERROR;
            dispatchPlayerEvent(PlayerEventListener.PLAYER_EVENT_ON_ERROR, null);
            return;
        }
        // Goes to prepared and started within this one call, whereas playerbase's player prepares
        // the source asynchronously and reports prepared later.
        state = STATE_PREPARED;
        dispatchPlayerEvent(PlayerEventListener.PLAYER_EVENT_ON_PREPARED, null);
        playFrom(positionBase);
        PlayerManager.getInstance().current = this;
    }

    /** Plays the current source again from the given position. */
    public void rePlay(int msc) {
        if (dataSource != null) {
            playFrom(msc);
        }
    }

    private void playFrom(long position) {
        positionBase = position;
        startedAt = SystemClock.uptimeMillis();
        state = STATE_STARTED;
        dispatchPlayerEvent(PlayerEventListener.PLAYER_EVENT_ON_START, null);
    }

    public void pause() {
        if (state == STATE_STARTED) {
            positionBase = getCurrentPosition();
            state = STATE_PAUSED;
            dispatchPlayerEvent(PlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
        }
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            startedAt = SystemClock.uptimeMillis();
            state = STATE_STARTED;
            dispatchPlayerEvent(PlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
        }
    }

    public void stop() {
        if (isInPlaybackState()) {
            positionBase = 0;
            state = STATE_STOPPED;
            dispatchPlayerEvent(PlayerEventListener.PLAYER_EVENT_ON_STOP, null);
        }
    }

    /** Stops and lets go of the source. */
    public void stopPlayback() {
        stop();
        dataSource = null;
        state = STATE_IDLE;
    }

    public boolean isInPlaybackState() {
        return state == STATE_PREPARED || state == STATE_STARTED || state == STATE_PAUSED || state == STATE_PLAYBACK_COMPLETE;
    }

    public int getState() {
        return state;
    }

    public int getCurrentPosition() {
        // The position comes from the uptime clock since the last start or resume, not from a
        // decoder as in playerbase, so it keeps growing past the video's end and no completion
        // event is ever sent.
        long position = state == STATE_STARTED ? positionBase + SystemClock.uptimeMillis() - startedAt : positionBase;
        return (int) position;
    }

    /** A cover's request, handed to the event handler. */
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        if (eventHandler != null) {
            eventHandler.onReceiverEvent(this, eventCode, bundle);
        }
    }

    private void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        if (receiverGroup != null) {
            for (BaseCover cover : receiverGroup.receivers.values()) {
                cover.onPlayerEvent(eventCode, bundle);
            }
        }
        if (playerEventListener != null) {
            playerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }
}
