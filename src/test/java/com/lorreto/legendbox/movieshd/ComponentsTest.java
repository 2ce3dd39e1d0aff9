/*
 * Exercises four standalone pieces under Robolectric: the five-star rating screen and its listener
 * callbacks, the connectivity receiver that flips the ConnectionManager singleton, the ad
 * component view's hand-off to an attached AdComponentViewApi, and RoundFrameLayout's corner
 * clipping drawn into a real bitmap. The shared calls list is filled only by the rating listener,
 * so one test can assert the full order of callbacks across several rating screens opened one
 * after another. JUnit builds a fresh instance of this class for each test method, so calls starts
 * empty every time. Tests that go through broadcasts or posted work idle the main looper before
 * asserting.
 */
package com.lorreto.legendbox.movieshd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyrilix.us.five.stars.FiveStarsActivity;
import com.facebook.ads.internal.api.AdComponentView;
import com.facebook.ads.internal.api.AdComponentViewApi;
import com.facebook.ads.internal.api.AdComponentViewParentApi;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.lorreto.legendbox.movieshd.views.RoundFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.ConnectionManager;
import unnamed.RatingListener;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    /**
     * The Robolectric application serves as context and as the place where started activities are
     * captured through shadowOf(app).
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    /**
     * Each callback appends a fixed tag, so calls becomes the ordered history of every rating
     * screen opened in the test.
     */
    private final RatingListener listener = new RatingListener() {
        public void onShow() { calls.add("show"); }
        public void onDismiss() { calls.add("dismiss"); }
        public void onCancel() { calls.add("cancel"); }
        public void onLowRating() { calls.add("low"); }
        public void onHighRating() { calls.add("high"); }
        public void onRate() { calls.add("rate"); }
    };

    /**
     * Starts the screen through its own static start method, then takes the intent that call
     * queued on the application and runs a real activity from it through the full setup lifecycle.
     * This way the title reaches the screen the way the app delivers it.
     */
    private FiveStarsActivity openRating(String title) {
        FiveStarsActivity.start(app, title, "Tell us", listener);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(FiveStarsActivity.class, intent).setup().get();
    }

    @Test
    public void ratingDialogCallsTheListenerForEachButton() {
        // An empty title falls back to the built-in heading asserted on the next line.
        FiveStarsActivity rating = openRating("");
        assertEquals("HOW DO YOU LIKE THIS APP?", ((TextView) rating.findViewById(R.id.title_tv)).getText().toString());
        // Back returns true, so it is consumed instead of closing the screen. After three seconds
        // of main-looper time, the handle icon has faded to zero alpha.
        assertTrue(rating.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0f, rating.findViewById(R.id.handle_icon_iv).getAlpha(), 0f);
        // The low button shows a thank-you toast and finishes the screen; the listener records
        // "low" after the "show" from opening.
        rating.findViewById(R.id.rating_low_btn).performClick();
        assertEquals("Thanks for your suggest!", ShadowToast.getTextOfLatestToast());
        assertTrue(rating.isFinishing());

        // A non-empty title replaces the default heading. The high button opens the store listing
        // for this package's id and stores goto_store=true in the default shared preferences.
        rating = openRating("Rate us");
        assertEquals("Rate us", ((TextView) rating.findViewById(R.id.title_tv)).getText().toString());
        rating.findViewById(R.id.rating_high_btn).performClick();
        Intent store = shadowOf(rating).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(android.preference.PreferenceManager.getDefaultSharedPreferences(app).getBoolean("goto_store", false));

        // Each remaining button gets its own freshly opened screen with a null title, so every
        // action tag in the expected list follows the "show" of its own screen.
        openRating(null).findViewById(R.id.rating_rate_btn).performClick();
        openRating(null).findViewById(R.id.rating_cancel_btn).performClick();
        openRating(null).findViewById(R.id.rating_dismiss_btn).performClick();
        // Five screens opened give five show/action pairs, in the order the screens were opened.
        assertEquals(List.of("show", "low", "show", "high", "show", "rate", "show", "cancel", "show", "dismiss"), calls);
    }

    @Test
    public void connectivityBroadcastsFollowTheNetwork() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // The singleton starts out enabled. Removing the active network and then calling the
        // receiver directly disables it synchronously.
        assertTrue(ConnectionManager.getInstance().isEnabled());
        shadowOf(cm).setActiveNetworkInfo(null);
        new MyReceive().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertFalse(ConnectionManager.getInstance().isEnabled());
        // A connected Wi-Fi network info. Sending it as a real broadcast and idling the main
        // looper shows that the broadcast reaches something that re-enables the singleton.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ConnectionManager.getInstance().isEnabled());
    }

    /**
     * Only exposes the super constructor, so the test can create AdComponentView instances.
     */
    static class AdView extends AdComponentView {
        AdView(Context context) {
            super(context);
        }
    }

    /**
     * Fake api that records each forwarded call by name and keeps the parent api it was attached
     * with. onMeasure and setLayoutParams call back into that parent, which is how the view's real
     * measured size and params get set.
     */
    static class RecordingApi implements AdComponentViewApi {
        final List<String> calls = new ArrayList<>();
        AdComponentViewParentApi parent;

        /**
         * parent stays null until this runs, so onMeasure or setLayoutParams forwarded before
         * attaching would throw NullPointerException.
         */
        public void onAttachedToView(AdComponentView view, AdComponentViewParentApi parentApi) { parent = parentApi; }
        public void addView(View child, int index, ViewGroup.LayoutParams params) { calls.add("add"); }
        public void setMeasuredDimension(int w, int h) { calls.add("dimension"); }
        public void onAttachedToWindow() { calls.add("attached"); }
        public void onDetachedFromWindow() { calls.add("detached"); }
        public void onMeasure(int w, int h) { calls.add("measure"); parent.setMeasuredDimension(7, 9); }
        public void onVisibilityChanged(View changedView, int visibility) { calls.add("visibility"); }
        public void onWindowFocusChanged(boolean hasWindowFocus) { calls.add("focus"); }
        public void setLayoutParams(ViewGroup.LayoutParams params) { calls.add("params"); parent.setLayoutParams(params); }
    }

    @Test
    public void adComponentViewForwardsToTheAttachedApi() {
        // With the loader factory's static sFallbackMode set to true, attaching ignores the
        // supplier and mAdComponentViewApi stays null.
        ReflectionHelpers.setStaticField(DynamicLoaderFactory.class, "sFallbackMode", true);
        AdView fallback = new AdView(app);
        fallback.attachAdComponentViewApi(RecordingApi::new);
        assertNull(fallback.mAdComponentViewApi);

        ReflectionHelpers.setStaticField(DynamicLoaderFactory.class, "sFallbackMode", false);
        AdView view = new AdView(app);
        RecordingApi api = new RecordingApi();
        view.attachAdComponentViewApi(() -> api);
        assertSame(api, view.mAdComponentViewApi);
        // measure(0, 0) is forwarded to the recorder, whose onMeasure reports 7x9 through the
        // parent, so the measured width is 7 and not derived from the zero specs.
        view.measure(0, 0);
        assertEquals(7, view.getMeasuredWidth());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(3, 4);
        view.setLayoutParams(params);
        assertSame(params, view.getLayoutParams());
        view.onWindowFocusChanged(true);
        // Only these three calls were forwarded. The parent's setMeasuredDimension and
        // setLayoutParams did not loop back into the api, since neither "dimension" nor a second
        // "params" appears.
        assertEquals(List.of("measure", "params", "focus"), api.calls);
        // A view accepts a single api; a second attach must throw IllegalStateException with a
        // message.
        try {
            view.attachAdComponentViewApi(() -> api);
            fail("a second attach must throw");
        } catch (IllegalStateException expected) {
            assertNotNull(expected.getMessage());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roundFrameLayoutCutsItsTopCorners() {
        // Expected fully opaque colour of the poster's uncut pixels.
        int grey = 0xFF424242;
        // through the row, as the framework draws it (dispatchDraw), then the frame itself (draw)
        for (boolean throughParent : new boolean[] {true, false}) {
            // The row is inflated against a throwaway FrameLayout only for layout params
            // (attachToRoot is false); the poster is taken to be the row's first child.
            View row = LayoutInflater.from(app).inflate(R.layout.item_movie, new FrameLayout(app), false);
            RoundFrameLayout poster = (RoundFrameLayout) ((ViewGroup) row).getChildAt(0);
            View frame = throughParent ? row : poster;
            // Exact 200x200 specs and layout make the frame fill the 200x200 bitmap, so poster
            // coordinates map one-to-one to pixels.
            frame.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            frame.layout(0, 0, 200, 200);
            Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            frame.draw(new Canvas(bitmap));
            // getRight and getBottom are exclusive, hence the minus one: a poster spanning 0..200
            // is sampled at columns 0 and 199.
            int left = poster.getLeft(), top = poster.getTop(), right = poster.getRight() - 1, bottom = poster.getBottom() - 1;
            // Both top corners are fully transparent, while the centre and the bottom-left corner
            // keep the grey, which shows that only the top corners are cut.
            assertEquals(0, Color.alpha(bitmap.getPixel(left, top)));
            assertEquals(0, Color.alpha(bitmap.getPixel(right, top)));
            assertEquals(grey, bitmap.getPixel((left + right) / 2, (top + bottom) / 2));
            assertEquals(grey, bitmap.getPixel(left, bottom));
        }
    }
}
