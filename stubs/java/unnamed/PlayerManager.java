/*
 * release ignores context, key and extra, and runs onReleased only when a view was stopped.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.kk.taurus.playerbase.widget.BaseVideoView;

/**
 * Stand-in for the shared player (not served by any registry): the video view that last started
 * playing, until released.
 */
public class PlayerManager {
    private static final PlayerManager instance = new PlayerManager();
    public BaseVideoView current;

    public static PlayerManager getInstance() {
        return instance;
    }

    /** Stops and drops the shared player; false when there was none. */
    public boolean release(Context context, String key, Bundle extra, Runnable onReleased) {
        if (current == null) {
            return false;
        }
        current.stopPlayback();
        current = null;
        if (onReleased != null) {
            onReleased.run();
        }
        return true;
    }
}
