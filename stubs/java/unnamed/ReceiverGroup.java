/*
 * Covers kept in insertion order; a repeated key replaces its cover, and a null group value
 * becomes an empty Bundle.
 */
package unnamed;

import android.os.Bundle;

import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import java.util.LinkedHashMap;

/**
 * Stand-in for playerbase's receiver group (not served by any registry): the covers by key and
 * the values they share.
 */
public class ReceiverGroup {
    public final LinkedHashMap<String, BaseCover> receivers = new LinkedHashMap<>();
    public final Bundle groupValue;
    public BaseVideoView videoView;

    public ReceiverGroup(Bundle groupValue) {
        this.groupValue = groupValue == null ? new Bundle() : groupValue;
    }

    public void addReceiver(String key, BaseCover cover) {
        cover.group = this;
        receivers.put(key, cover);
    }

    public BaseCover getReceiver(String key) {
        return receivers.get(key);
    }

    public Bundle getGroupValue() {
        return groupValue;
    }
}
