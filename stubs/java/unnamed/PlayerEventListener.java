/*
 * Player event codes as fixed constants, with one callback that receives them.
 */
package unnamed;

import android.os.Bundle;

/**
 * Stand-in for playerbase's player event listener (not served by any registry).
 */
public interface PlayerEventListener {
    int PLAYER_EVENT_ON_DATA_SOURCE_SET = -99001;
    int PLAYER_EVENT_ON_START = -99004;
    int PLAYER_EVENT_ON_PAUSE = -99005;
    int PLAYER_EVENT_ON_RESUME = -99006;
    int PLAYER_EVENT_ON_STOP = -99007;
    int PLAYER_EVENT_ON_PLAY_COMPLETE = -99016;
    int PLAYER_EVENT_ON_PREPARED = -99018;
    int PLAYER_EVENT_ON_ERROR = -88000;

    void onPlayerEvent(int eventCode, Bundle bundle);
}
