/*
 * Only pause, resume and replay are carried out; onBindReceiver does nothing and any other event
 * code is ignored.
 */
package unnamed;

import android.os.Bundle;

import com.kk.taurus.playerbase.widget.BaseVideoView;

/**
 * Stand-in for playerbase's event handler (not served by any registry): carries out the covers'
 * standard requests on the video view.
 */
public class PlayerEventHandler {
    public static final int REQUEST_PAUSE = -66001;
    public static final int REQUEST_RESUME = -66003;
    public static final int REQUEST_REPLAY = -66005;

    public void onBindReceiver(BaseVideoView videoView, Bundle eventBundle) {
    }

    public void onReceiverEvent(BaseVideoView videoView, int eventCode, Bundle eventBundle) {
        switch (eventCode) {
            case REQUEST_PAUSE:
                videoView.pause();
                break;
            case REQUEST_RESUME:
                videoView.resume();
                break;
            case REQUEST_REPLAY:
                videoView.rePlay(0);
                break;
        }
    }
}
