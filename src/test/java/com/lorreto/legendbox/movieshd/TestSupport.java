/*
 * Helpers the Robolectric tests share: starting the catalogue server, opening a detail screen,
 * tapping a list row and pulling a list to refresh. All of them wait through waitFor, which
 * advances the main looper in 10 ms steps until a condition holds. Replies are posted to the main
 * looper from worker threads, so a test must keep idling that looper rather than block on it.
 */
package com.lorreto.legendbox.movieshd;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.CatalogueServer;

/** Starts the catalogue stand-in and waits for the app's replies on the main thread. */
public final class TestSupport {

    public static void startServer() {
        try {
            CatalogueServer.start();
        } catch (Exception e) {
            // Wrapped so that callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** A detail screen for the title, once its reply is shown. */
    public static ActivityController<DetailActivity> openDetail(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", id);
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        // Returns only once detailBean is non-null; if it never becomes non-null, waitFor fails
        // the test after 10 s.
        waitFor(() -> controller.get().detailBean != null);
        return controller;
    }

    /** Lays the list out on a phone-sized screen and taps its row. */
    public static void clickRow(RecyclerView list, int row) {
        // A RecyclerView creates its row views only during layout, so without measuring and laying
        // it out at 1080 by 1920, getChildAt would return null. The row counts visible children,
        // which matches the adapter position only while the list is scrolled to the top.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(row).performClick();
        // Runs whatever the click posted to the main looper before the caller looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the list down through the widget and waits until it has settled again. */
    public static void pull(SmartRefreshLayout layout) {
        // autoRefresh reports false when the layout did not begin a refresh; waiting would then
        // only run into the timeout.
        if (!layout.autoRefresh()) {
            throw new AssertionError("the layout did not start a refresh");
        }
        // The layout has settled once its state returns to None.
        waitFor(() -> layout.getState() == RefreshState.None);
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, because the looper's clock is simulated and moves only
        // through idleFor.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Moves the simulated clock on by 10 ms and runs every task due by then, so delayed
            // posts run as well. The condition is checked only after this step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that holds on the last pass still counts
            // as met.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                // The real pause gives worker threads time to finish and post their results. Each
                // pass therefore takes at least 10 ms of wall time, which allows at most about a
                // thousand passes before the deadline.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
