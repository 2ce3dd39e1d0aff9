/*
 * A ProgressBar cover that starts hidden, appears when a data source is set and hides on start,
 * error or stop. Other events, such as pause, leave it as it is.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * A spinner from the moment a source is set until it plays, fails or stops.
 */
public class LoadingCover extends BaseCover {

    public LoadingCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        ProgressBar view = new ProgressBar(context);
        // Starting hidden keeps the spinner off until the first source is set.
        view.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == PlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET) {
            view.setVisibility(View.VISIBLE);
        } else if (eventCode == PlayerEventListener.PLAYER_EVENT_ON_START || eventCode == PlayerEventListener.PLAYER_EVENT_ON_ERROR
                || eventCode == PlayerEventListener.PLAYER_EVENT_ON_STOP) {
            view.setVisibility(View.GONE);
        }
    }
}
