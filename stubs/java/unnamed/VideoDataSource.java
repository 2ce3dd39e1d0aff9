package unnamed;

import java.util.HashMap;

/**
 * Stand-in for playerbase's data source (not served by any registry): what to play and how.
 */
public class VideoDataSource {
    public final String url;
    public String title;
    public HashMap<String, String> headers;

    public VideoDataSource(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }
}
