/*
 * Plays a video picked from the services passed in the launch intent. initView wires the covers,
 * event handler and subtitle view, then loadDriveVideo fetches the current service's page, pulls
 * its stream entries into playUrls and hands the last one to playCurrentUrl. Events from the
 * covers open dialogs that change serviceIndex, playUrlIndex or subtitleIndex, which reloads the
 * page, restarts the stream or swaps the subtitle. Lifecycle callbacks pause and resume the
 * player. resumeSuppressed and dialogShowing keep it from resuming by itself after a user pause or
 * while the exit dialog is up.
 */
package com.lorreto.legendbox.movieshd;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorreto.legendbox.movieshd.bean.DetailBean;
import com.lorreto.legendbox.movieshd.bean.PlayUrl;
import com.lorreto.legendbox.movieshd.dialog.PlayerResolutionOptionsDialog;
import com.lorreto.legendbox.movieshd.dialog.PlayerServiceOptionsDialog;
import com.lorreto.legendbox.movieshd.dialog.PlayerSubtitleOptionsDialog;
import com.lorreto.legendbox.movieshd.play.ControllerCover;
import com.lorreto.legendbox.movieshd.play.ErrorCover;
import com.lorreto.legendbox.movieshd.play.GestureCover;
import com.lorreto.legendbox.movieshd.views.ISubtitleView;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.owen.base.frame.MvpBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ApiException;
import unnamed.ApiConfig;
import unnamed.CompleteCover;
import unnamed.DebugLog;
import androidx.appcompat.app.AlertDialog;
import unnamed.HttpClient;
import com.alibaba.fastjson.JSON;
import unnamed.LoadingCover;
import unnamed.Logger;
import unnamed.PlayerEventHandler;
import unnamed.PlayerEventListener;
import unnamed.PlayerManager;
import unnamed.ReceiverGroup;
import unnamed.RequestCallback;
import unnamed.RewardAdManager;
import unnamed.VideoDataSource;

public class PlayerActivity extends MvpBaseActivity implements PlayerEventListener {

    public String tag = "PlayerActivity";
    @BindView(R.id.baseVideoView)
    public BaseVideoView mVideoView;
    @BindView(R.id.iSubtitleView)
    public ISubtitleView mISubtitleView;

    public String title;

    /**
     * Index into playUrls of the stream being played. Each successful load sets it to the last
     * entry, and the resolution dialog can change it.
     */
    public int playUrlIndex;
    public List<PlayUrl> playUrls;

    /**
     * Services from the intent. serviceIndex starts at 0, so initView loads the first service.
     */
    public List<DetailBean.Drecturl> services;
    public int serviceIndex;

    /**
     * -1 means no subtitle has been chosen, and only then does playCurrentUrl pick one itself.
     * Nothing here sets it back to -1, so later streams keep the first pick or the user's choice.
     */
    public int subtitleIndex = -1;
    public List<DetailBean.Subtitle> subtitles;

    public ReceiverGroup receiverGroup;

    /**
     * playbackStarted is set by playCurrentUrl. released stores the result of the PlayerManager
     * release, so onDestroy releases only after playback began and not again once it succeeded.
     */
    public boolean playbackStarted = false;
    public boolean released = false;
    /**
     * Cleared by the Exit button so the dialog's dismiss listener does not resume a player that is
     * closing.
     */
    public boolean resumeAllowed = true;
    /**
     * True while the exit dialog is up, which makes onResume return at once.
     */
    public boolean dialogShowing = false;

    /**
     * Set when a cover asks for a pause, so onResume leaves a user-paused video paused. The exit
     * dialog's Cancel button clears it.
     */
    public boolean resumeSuppressed;

    /**
     * Receives events raised by the covers in receiverGroup; the base handler runs first in both
     * callbacks.
     */
    public PlayerEventHandler playerEventHandler = new PlayerEventHandler() {
        @Override
        public void onBindReceiver(BaseVideoView videoView, Bundle eventBundle) {
            super.onBindReceiver(videoView, eventBundle);
        }

        @Override
        public void onReceiverEvent(BaseVideoView videoView, final int eventCode, final Bundle eventBundle) {
            super.onReceiverEvent(videoView, eventCode, eventBundle);
            // Each negative code opens a dialog, finishes the activity or stops the player. Codes
            // not listed fall through unhandled.
            switch (eventCode) {
                case PlayerEventHandler.REQUEST_PAUSE:
                    resumeSuppressed = true;
                    break;

                case -105:
                    showServiceOptions();
                    break;

                case -106:
                    showResolutionOptions();
                    break;

                case -107:
                    showSubtitleOptions();
                    break;

                case -100:
                    finish();
                    break;

                case -111:
                    mVideoView.stop();
                    break;
            }

        }
    };

    /**
     * Shown while a service page loads. Both request callbacks cancel it if the activity is still
     * alive.
     */
    public ProgressDialog loadingDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_player;
    }

    @Override
    public void initWindow() {
        // Keeps the screen on and hides the status bar for the whole activity.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        loadingDialog = new ProgressDialog(this, R.style.CustomDialog);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setCanceledOnTouchOutside(false);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        services = intent.getParcelableArrayListExtra("services");
        subtitles = intent.getParcelableArrayListExtra("subtitles");

        // receiverGroup must exist before its group value is set and before it is handed to the
        // video view, so the covers are built first.
        initCovers(this);
        receiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
        mVideoView.setReceiverGroup(receiverGroup);
        mVideoView.setEventHandler(playerEventHandler);
        mVideoView.setOnPlayerEventListener(this);
        mISubtitleView.attachVideoView(mVideoView);

        // Loading starts only when the intent carried at least one service.
        if (hasServices()) {
            loadDriveVideo(services.get(serviceIndex).link);
        }
    }

    private boolean hasServices() {
        return services != null && !services.isEmpty();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v(tag, "onResume");
        // A finished video stays on its complete cover, and the exit dialog's dismiss listener
        // handles resuming while it is open. A player in playback state resumes unless the user
        // paused it; otherwise playback restarts from position 0, as after onPause stopped a
        // player that was not yet playing.
        if (dialogShowing || (mVideoView.getState() == BaseVideoView.STATE_PLAYBACK_COMPLETE)) return;
        if (mVideoView.isInPlaybackState()) {
            if (!resumeSuppressed) {
                mVideoView.resume();
            }
        } else {
            mVideoView.rePlay(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.v(tag, "onPause");
        // Pausing keeps the position for onResume. A player not yet in playback state is stopped
        // instead.
        if (mVideoView.getState() == BaseVideoView.STATE_PLAYBACK_COMPLETE) return;
        if (mVideoView.isInPlaybackState()) {
            mVideoView.pause();
        } else {
            mVideoView.stop();
        }
    }

    @Override
    public void onBackPressed() {
        // Calls onPause directly so the video halts behind the ad and the dialog. Showing a dialog
        // does not trigger onResume, so the dismiss listener calls it.
        onPause();
        if (RewardAdManager.getInstance().isAdReady()) {
            RewardAdManager.getInstance().showAd();
        }
        // Both buttons dismiss the dialog and so fire onDismiss. Exit clears resumeAllowed first,
        // so only Cancel leads to onResume, with resumeSuppressed already cleared so the video
        // plays on.
        new AlertDialog.Builder(this).setCancelable(false)
                .setMessage("Exit Playing?")
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialogShowing = false;
                        dialog.dismiss();
                        resumeSuppressed = false;
                    }
                })
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialogShowing = false;
                        resumeAllowed = false;
                        dialog.dismiss();
                        // Calls the superclass handler, not this override, so the activity closes
                        // without showing the dialog again.
                        PlayerActivity.super.onBackPressed();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dialogShowing = false;
                        if (resumeAllowed) {
                            onResume();
                        }
                    }
                })
                .show();
        // Set after show(). Every path out of the dialog clears it again.
        dialogShowing = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mVideoView.stopPlayback();
        Log.v(tag, "onDestroy");
        // Skipped when playCurrentUrl never ran, e.g. when the page load failed.
        if (playbackStarted && !released) {
            released = PlayerManager.getInstance().release(this, null, null, null);
        }
    }

    private void initCovers(Context context) {
        // Each cover is registered under its own key in one group, which the video view then uses
        // as a whole.
        receiverGroup = new ReceiverGroup(null);
        receiverGroup.addReceiver("loading_cover", new LoadingCover(context));
        receiverGroup.addReceiver("controller_cover", new ControllerCover(context));
        receiverGroup.addReceiver("gesture_cover", new GestureCover(context));
        receiverGroup.addReceiver("complete_cover", new CompleteCover(context));
        receiverGroup.addReceiver("error_cover", new ErrorCover(context));
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // Prepare and start events are only logged.
        switch (eventCode) {
            case PLAYER_EVENT_ON_PREPARED:
                Log.i("ISubtitleEngine", "player prepared");
                break;
            case PLAYER_EVENT_ON_START:
                Log.i("ISubtitleEngine", "player start");
                break;
        }
    }

    /**
     * videoId is a service's link, placed into a Drive file view URL. The current video is stopped
     * first so the old stream does not keep playing while the new page loads.
     */
    private void loadDriveVideo(String videoId) {
        loadingDialog.show();
        mVideoView.stop();
        String url = "https://drive.google.com/file/d/" + videoId + "/view";
        DebugLog.print("zzss, url = " + url);
        HttpClient.get(url).execute(new RequestCallback<String>() {
            @Override
            public void onError(ApiException exception) {
                DebugLog.print("zzss, onError ", exception);
                // The dialog is cancelled only while the activity is alive. The error toast is
                // shown either way.
                if (!isFinishing() && !isDestroyed()) {
                    loadingDialog.cancel();
                }
                Logger.show("load error");
            }

            @Override
            public void onSuccess(String content) {
                if (!isFinishing() && !isDestroyed()) {
                    loadingDialog.cancel();
                } else {
                    // Closed while the page loaded: onDestroy has stopped the player, so nothing
                    // is played.
                    return;
                }
                try {
                    if (!TextUtils.isEmpty(content)) {
                        // Each entry of fmt_stream_map is "title|url"
                        Matcher matcher = Pattern.compile("\\S*\"fmt_stream_map\"\\s*,\\s*\"(\\S*)\"\\s*]\\s*,\\s*\\[\\s*\"url_encoded_fmt_stream_map\"\\s*\\S*").matcher(content);
                        // The pattern captures the quoted value after the "fmt_stream_map" key, up
                        // to the following "url_encoded_fmt_stream_map" key. If it does not match,
                        // no message is shown and playUrls is cleared below.
                        if (matcher.find()) {
                            String streamMap = matcher.group(1);
                            String[] entries = streamMap.split(",");
                            // Example: a captured "18|u1,22|u2" gives two entries, {18, u1} and
                            // {22, u2}. playUrlIndex then becomes 1, so u2 plays. An entry without
                            // "|" throws on item[1], which the catch below handles.
                            playUrls = new ArrayList<>();
                            for (String entry : entries) {
                                String[] item = entry.split("\\|");
                                PlayUrl playUrl = JSON.parseObject("{\"title\":" + "\"" + item[0] + "\"" + ",\"url\":" + "\"" + item[1] + "\"" + "}", PlayUrl.class);
                                playUrls.add(playUrl);
                            }
                            if (playUrls != null && !playUrls.isEmpty()) {
                                // The last entry is the default stream.
                                playUrlIndex = playUrls.size() - 1;
                                playCurrentUrl();
                                // Returning skips the reset below. Every other path (no match,
                                // empty content, exception) leaves playUrls null, which turns
                                // playCurrentUrl and the resolution dialog into no-ops.
                                return;
                            }
                        }
                    } else {
                        Logger.show("load error");
                        DebugLog.print("zzss, no find playurls");
                    }
                } catch (Exception e) {
                    Logger.show("load error");
                    DebugLog.print("zzss, playurls = ", e);
                }
                playUrls = null;
            }
        });
    }

    /**
     * Does nothing while playUrls is null. Each stream request carries the cookie from ApiConfig
     * as a Cookie header.
     */
    public void playCurrentUrl() {
        if (playUrls == null) {
            return;
        }
        String url = playUrls.get(playUrlIndex).url;
        DebugLog.print("zzss play url=" + url);
        VideoDataSource videoDataSource = new VideoDataSource(url);
        videoDataSource.setTitle(title);
        String cookie = ApiConfig.get(getApplicationContext()).getCookie();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Cookie", cookie);
        videoDataSource.setHeaders(headers);
        // Automatic pick, done once: the first subtitle whose cnsub_cuc is non-empty and not "off"
        // in any letter case. For codes ["off", "", "EN"] index 2 is chosen.
        if (subtitles != null && subtitleIndex == -1) {
            for (int i = 0; i < subtitles.size(); i++) {
                DetailBean.Subtitle subtitle = subtitles.get(i);
                if (!TextUtils.isEmpty(subtitle.cnsub_cuc) && !TextUtils.equals(subtitle.cnsub_cuc.toUpperCase(), "OFF")) {
                    subtitleIndex = i;
                    mISubtitleView.setSubtitlePath(subtitle.cnsub_curl);
                    break;
                }
            }
        }
        // setDataSource and start run on every call, so a new resolution restarts the video from
        // the start of its source.
        mVideoView.setDataSource(videoDataSource);
        mVideoView.start();
        playbackStarted = true;
    }

    private void showResolutionOptions() {
        if (playUrls != null) {
            // Selecting an entry replaces playUrlIndex and restarts playback with that stream; the
            // subtitle choice is kept.
            PlayerResolutionOptionsDialog.show(getSupportFragmentManager(), playUrls, new PlayerResolutionOptionsDialog.ResolutionOptionListener() {
                @Override
                public void onOptionSelected(int index) {
                    playUrlIndex = index;
                    playCurrentUrl();
                }
            });
        }
    }

    private void showSubtitleOptions() {
        if (subtitles != null) {
            PlayerSubtitleOptionsDialog.show(getSupportFragmentManager(), subtitles, new PlayerSubtitleOptionsDialog.SubtitleOptionListener() {
                @Override
                public void onOptionSelected(int index) {
                    subtitleIndex = index;
                    // An empty or "OFF" code stops the subtitle view and blanks its text. Any
                    // other code loads that subtitle's file.
                    if (TextUtils.isEmpty(subtitles.get(subtitleIndex).cnsub_cuc) || TextUtils.equals(subtitles.get(subtitleIndex).cnsub_cuc.toUpperCase(), "OFF")) {
                        mISubtitleView.stop();
                        mISubtitleView.setText("");
                    } else {
                        mISubtitleView.setSubtitlePath(subtitles.get(subtitleIndex).cnsub_curl);
                    }
                }
            });
        }
    }

    private void showServiceOptions() {
        // Choosing a service fetches its page again and rebuilds playUrls from scratch.
        PlayerServiceOptionsDialog.show(getSupportFragmentManager(), services, new PlayerServiceOptionsDialog.ServiceOptionListener() {
            @Override
            public void onOptionSelected(int index) {
                serviceIndex = index;
                String videoId = services.get(serviceIndex).link;
                loadDriveVideo(videoId);
            }
        });
    }

    /**
     * The extra keys must match the ones initView reads back.
     */
    public static void launch(Context context, String title, ArrayList<DetailBean.Drecturl> services, ArrayList<DetailBean.Subtitle> subtitles) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("title", title);
        intent.putParcelableArrayListExtra("services", services);
        intent.putParcelableArrayListExtra("subtitles", subtitles);
        context.startActivity(intent);
    }
}
