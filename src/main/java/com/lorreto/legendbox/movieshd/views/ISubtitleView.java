/*
 * Downloads an SRT file and parses it into timed cues. While the cues are loaded, it reads the
 * attached video's position every 200 ms and shows the matching text. setSubtitlePath starts the
 * cycle, and stop or detaching from the window ends it. Without an attached video view the text
 * stays empty.
 */
package com.lorreto.legendbox.movieshd.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.kk.taurus.playerbase.widget.BaseVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ApiException;
import unnamed.HttpClient;
import unnamed.Logger;
import unnamed.RequestCallback;

/**
 * Shows the SRT cue for the attached video's position, checked five times a second.
 */
public class ISubtitleView extends AppCompatTextView {
    /**
     * Matches a timing line such as 00:01:02,500 --> 00:01:04,000. Groups 1 to 4 hold the start
     * and groups 5 to 8 the end, and a comma or a dot may come before the milliseconds.
     */
    private static final Pattern TIMES = Pattern.compile(
            "(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)");
    public BaseVideoView videoView;
    public String subtitlePath;
    /**
     * Null while nothing is loaded, and showCue treats null as no cue.
     */
    public List<Cue> cues;

    public static class Cue {
        public final long start;
        public final long end;
        public final String text;

        public Cue(long start, long end, String text) {
            this.start = start;
            this.end = end;
            this.text = text;
        }
    }

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            showCue();
            // The ticker posts itself again each time, so only removeCallbacks in stop ends the
            // loop.
            postDelayed(this, 200);
        }
    };

    public ISubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachVideoView(BaseVideoView videoView) {
        this.videoView = videoView;
    }

    /** Loads the SRT at this URL and shows its cues from now on. */
    public void setSubtitlePath(final String url) {
        // Stopping first clears the old cues and the pending tick, so the previous subtitle is not
        // shown while the new one downloads.
        stop();
        subtitlePath = url;
        HttpClient.get(url).execute(new RequestCallback<String>() {
            @Override
            public void onError(ApiException exception) {
                Logger.log(exception.getMessage());
            }

            @Override
            public void onSuccess(String content) {
                // a reply for a subtitle that was switched away from meanwhile is dropped
                if (url.equals(subtitlePath)) {
                    cues = parseSrt(content);
                    // Running the ticker directly shows the current cue at once and starts the 200
                    // ms cycle.
                    ticker.run();
                }
            }
        });
    }

    public void stop() {
        subtitlePath = null;
        cues = null;
        removeCallbacks(ticker);
    }

    public void showCue() {
        String text = "";
        if (cues != null && videoView != null) {
            long position = videoView.getCurrentPosition();
            for (Cue cue : cues) {
                // The end time is exclusive, so a cue ending at 4000 is gone at exactly 4000 ms.
                // When cues overlap, the first one in the list wins.
                if (position >= cue.start && position < cue.end) {
                    text = cue.text;
                    break;
                }
            }
        }
        // The comparison skips setText, and the relayout it causes, on ticks where the cue has not
        // changed.
        if (!text.contentEquals(getText())) {
            setText(text);
        }
    }

    public static List<Cue> parseSrt(String srt) {
        List<Cue> cues = new ArrayList<>();
        // Carriage returns are stripped so CRLF files split the same way as LF files. A blank
        // line, even one holding only spaces, separates blocks.
        for (String block : srt.replace("\r", "").split("\n\\s*\n")) {
            String[] lines = block.trim().split("\n");
            for (int i = 0; i < lines.length; i++) {
                Matcher m = TIMES.matcher(lines[i]);
                // The first matching line of a block is taken as its timing line. Lines before it,
                // such as the cue number, are ignored, and a block with no timing line adds no
                // cue.
                if (m.find()) {
                    StringBuilder text = new StringBuilder();
                    for (int j = i + 1; j < lines.length; j++) {
                        // Every line after the timing line becomes part of the text, joined with
                        // newlines.
                        text.append(j > i + 1 ? "\n" : "").append(lines[j]);
                    }
                    cues.add(new Cue(millis(m, 1), millis(m, 5), text.toString()));
                    break;
                }
            }
        }
        return cues;
    }

    private static long millis(Matcher m, int group) {
        // For example, 01:02:03,456 gives ((1*60+2)*60+3)*1000+456 = 3723456 ms.
        return ((Long.parseLong(m.group(group)) * 60 + Long.parseLong(m.group(group + 1))) * 60
                + Long.parseLong(m.group(group + 2))) * 1000 + Long.parseLong(m.group(group + 3));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach removes the self-posting ticker so it does not keep running for a
        // view that is off screen.
        stop();
    }
}
