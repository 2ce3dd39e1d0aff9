/*
 * Covers PlayerActivity against the stub catalogue: getting from the detail screen to a Drive page
 * resolved into stream urls with a cookie header, timed subtitles, switching resolution, service
 * and subtitle through controller dialogs, pausing, the exit dialog and the release on destroy.
 * Other tests point HttpClient's redirect property at a closed port or at a socket driven by hand,
 * to cover a failed load and a page that arrives after the screen is destroyed. The property is
 * put back in finally, so later requests reach the stub server again. The last test covers
 * PlayerActivity2, the WebView player, through its progress bar.
 */
package com.lorreto.legendbox.movieshd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.lorreto.legendbox.movieshd.bean.DetailBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import stubs.CatalogueServer;
import unnamed.HttpClient;
import unnamed.PlayerManager;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A player for the Drive links, as its services. */
    private Intent playerIntent(String... links) {
        // Each link becomes a Drecturl with only link set, kept in order, the same list shape the
        // detail screen sends under "services".
        ArrayList<DetailBean.Drecturl> services = new ArrayList<>();
        for (String link : links) {
            DetailBean.Drecturl service = new DetailBean.Drecturl();
            service.link = link;
            services.add(service);
        }
        return new Intent(app, PlayerActivity.class).putParcelableArrayListExtra("services", services);
    }

    /** Taps a controller button, then a row of the option dialog that it opens. */
    private static void chooseOption(PlayerActivity player, int button, String dialogTag, int row) {
        // Idling after the click lets the dialog fragment commit, so findFragmentByTag finds it
        // and its view exists; a wrong tag would give null here.
        player.findViewById(button).performClick();
        idle();
        View dialog = player.getSupportFragmentManager().findFragmentByTag(dialogTag).getView();
        TestSupport.clickRow(dialog.findViewById(R.id.dialog_player_options_rv), row);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void playsTheLastStreamWithSubtitlesAndSwitches() {
        // Goes through the detail screen, so the title reaches the player the way the app sends
        // it.
        DetailActivity detail = TestSupport.openDetail("m1").get();
        detail.findViewById(R.id.img_channel).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ActivityController<PlayerActivity> controller =
                Robolectric.buildActivity(PlayerActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        PlayerActivity player = controller.get();
        // The page is fetched in the background, so waitFor polls until playback has begun. The
        // first source is the "59" stream, and resolution row 0 later switches it to "18".
        TestSupport.waitFor(() -> player.playbackStarted);
        assertEquals("https://video.example/f1/59.mp4", player.mVideoView.getDataSource().url);
        assertTrue(player.mVideoView.getDataSource().headers.get("Cookie").startsWith("DRIVE_STREAM="));
        assertEquals(BaseVideoView.STATE_STARTED, player.mVideoView.getState());
        TextView title = player.findViewById(R.id.controller_title);
        assertEquals("Star Harbor", title.getText().toString());

        // the first subtitle that is not OFF, shown at its time
        assertEquals(1, player.subtitleIndex);
        // Cues load asynchronously. After they arrive, 1.5 seconds of main-looper time brings the
        // first cue on screen.
        TestSupport.waitFor(() -> player.mISubtitleView.cues != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("Welcome aboard.", player.mISubtitleView.getText().toString());
        // readable on an upright phone: one line
        assertEquals(1, title.getLineCount());

        chooseOption(player, R.id.controller_resolution, "PlayerResolutionOptionsDialog", 0);
        assertEquals("https://video.example/f1/18.mp4", player.mVideoView.getDataSource().url);

        // Service row 1 fetches the second link's page. waitFor polls until it yields two urls;
        // the second is titled "480".
        chooseOption(player, R.id.controller_service, "PlayerServiceOptionsDialog", 1);
        TestSupport.waitFor(() -> player.playUrls != null && player.playUrls.size() == 2);
        assertEquals("https://video.example/f1b/22.mp4", player.mVideoView.getDataSource().url);
        assertEquals("480", player.playUrls.get(1).getTitle());

        // Row 0 of the subtitle dialog turns subtitles off: cues are cleared and the view shows no
        // text.
        chooseOption(player, R.id.controller_subtitle, "PlayerSubtitleOptionsDialog", 0);
        assertNull(player.mISubtitleView.cues);
        assertEquals("", player.mISubtitleView.getText().toString());

        player.findViewById(R.id.controller_pause).performClick();
        assertEquals(BaseVideoView.STATE_PAUSED, player.mVideoView.getState());

        // Back opens an exit dialog. The negative button keeps the player open; a second back
        // confirmed with the positive button finishes it. Destroying then releases the player and
        // clears PlayerManager.current.
        player.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(player.isFinishing());
        player.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(player.isFinishing());
        controller.pause().stop().destroy();
        assertTrue(player.released);
        assertNull(PlayerManager.getInstance().current);
    }

    @Test
    public void pageWithoutStreamsPlaysNothingAndAFailedLoadSaysSo() {
        // Both links lead to stub pages with no streams, so once the loading dialog hides,
        // playUrls is still null and no source is set.
        Intent intent = playerIntent("f12b", "f12").putExtra("title", "Quiet Storm");
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        PlayerActivity player = controller.get();
        TestSupport.waitFor(() -> !player.loadingDialog.isShowing());
        assertNull(player.playUrls);
        assertNull(player.mVideoView.getDataSource());

        // Port 1 on loopback refuses the connection, so switching service fails and a "load error"
        // toast appears. The saved property is restored in finally.
        String server = System.getProperty(HttpClient.REDIRECT_PROPERTY);
        System.setProperty(HttpClient.REDIRECT_PROPERTY, "http://127.0.0.1:1");
        try {
            chooseOption(player, R.id.controller_service, "PlayerServiceOptionsDialog", 1);
            TestSupport.waitFor(() -> "load error".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty(HttpClient.REDIRECT_PROPERTY, server);
        }
        controller.pause().stop().destroy();
        // Nothing was ever played here, and destroy leaves released false, unlike the first test.
        assertFalse(player.released);
    }

    @Test
    public void closingBeforeThePageArrivesPlaysNothing() throws Exception {
        // Fetches the stub's page while the property still points at the stub, so the slow server
        // can answer with the same bytes.
        byte[] page = HttpClient.getInstance().fetch("https://drive.google.com/file/d/f1/view").getBytes(StandardCharsets.UTF_8);
        String server = System.getProperty(HttpClient.REDIRECT_PROPERTY);
        Intent intent = playerIntent("f1");
        // a Drive page that answers only once the player has closed
        try (ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty(HttpClient.REDIRECT_PROPERTY, "http://127.0.0.1:" + slow.getLocalPort());
            ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
            // The player is destroyed before the request is accepted, so its fetch is still
            // waiting when the page is sent.
            controller.pause().stop().destroy();
            idle();
            try (Socket client = slow.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
                // Reads the request headers up to the blank line that ends them.
                while (!request.readLine().isEmpty()) {
                }
                // Content-Length and Connection: close tell the client where the body ends.
                client.getOutputStream().write(("HTTP/1.1 200 OK\r\nConnection: close\r\nContent-Length: " + page.length + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                client.getOutputStream().write(page);
                // the player closes the connection once it has read the page
                while (request.read() != -1) {
                }
            }
            // then its reply is queued on the main thread, and run
            long end = System.currentTimeMillis() + 10_000;
            // The reply is posted from a background thread, so real time is polled, up to ten
            // seconds, until the main looper has work. Idling then runs it, and it must start
            // nothing.
            while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            idle();
            assertFalse(controller.get().playbackStarted);
            assertNull(controller.get().mVideoView.getDataSource());
        } finally {
            System.setProperty(HttpClient.REDIRECT_PROPERTY, server);
        }
    }

    @Test
    public void webPlayerShowsThePageWithProgress() throws Exception {
        // start returns the stub server's base url; the Drive-style path is appended to it.
        String url = CatalogueServer.start() + "/file/d/f1/view";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PlayerActivity2.launch(main, url);
        PlayerActivity2 web = Robolectric.buildActivity(PlayerActivity2.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(url, shadowOf(web.mWebView).getLastLoadedUrl());
        // The chrome client is driven directly: progress 40 keeps the bar visible, and 100 hides
        // it.
        shadowOf(web.mWebView).getWebChromeClient().onProgressChanged(web.mWebView, 40);
        assertEquals(View.VISIBLE, web.mProgressBar.getVisibility());
        shadowOf(web.mWebView).getWebChromeClient().onProgressChanged(web.mWebView, 100);
        assertEquals(View.GONE, web.mProgressBar.getVisibility());
    }
}
