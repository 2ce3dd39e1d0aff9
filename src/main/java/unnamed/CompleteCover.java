/*
 * A centred TextView cover that starts hidden. It shows on its showEvent, hides when playback
 * starts, and a tap asks the player to replay. Subclasses pass their own text and event through
 * the protected constructor.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * Shown when playback completes: a tap plays the video again from the start.
 */
public class CompleteCover extends BaseCover {
    /**
     * The player event that reveals this cover. The public constructor uses play-complete.
     */
    public final int showEvent;

    public CompleteCover(Context context) {
        this(context, "Replay", PlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE);
    }

    /** A cover with this text, shown on this player event and hidden when playing starts. */
    protected CompleteCover(Context context, String text, int showEvent) {
        super(context);
        ((TextView) view).setText(text);
        this.showEvent = showEvent;
    }

    @Override
    protected View onCreateCoverView(Context context) {
        TextView view = new TextView(context);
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
        // Other events leave the visibility unchanged, so once shown the cover stays until the
        // next start event.
        if (eventCode == showEvent) {
            view.setVisibility(View.VISIBLE);
        } else if (eventCode == PlayerEventListener.PLAYER_EVENT_ON_START) {
            view.setVisibility(View.GONE);
        }
    }
}
