/*
 * Checks app start-up and the home screen against the stub catalogue. The splash starts
 * MainActivity once and finishes, and a later delay starts nothing more; backing out of the splash
 * starts nothing at all. The home screen gets its tabs from the server, adds a page on each pull,
 * stops at an empty page, asks again for a page that failed, and opens a title's detail from a
 * row.
 */
package com.lorreto.legendbox.movieshd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import unnamed.HttpClient;
import unnamed.ModuleRegistry;

@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void splashOpensMainOnceAndAppIsSetUp() {
        // The App singleton and ModuleRegistry.current are already set before any activity, so
        // application start-up has run.
        assertTrue(App.getInstance() != null);
        assertEquals(1, ModuleRegistry.current.id);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // 4.5 seconds of main-looper time covers any delayed launch, and no second start appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // back on the splash: no MainActivity
        SplashActivity left = Robolectric.buildActivity(SplashActivity.class).create().get();
        left.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertNull(shadowOf(left).getNextStartedActivity());
        assertTrue(left.isFinishing());
    }

    @Test
    public void homeShowsTabsAndPullAddsPages() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Tabs come from the server asynchronously, so waitFor polls until all three exist.
        TestSupport.waitFor(() -> main.mTabLayout.getTabCount() == 3);
        assertEquals("Movies", main.mTabLayout.getTabAt(0).getText());
        assertEquals("Anime", main.mTabLayout.getTabAt(2).getText());
        shadowOf(Looper.getMainLooper()).idle();
        MovieListFragment first = (MovieListFragment) main.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = first.mRecyclerView;
        // The first page gives 4 items, and a pull adds the second page's 2. The third page is
        // empty, which sets the private mFooterNoMoreData flag (read by reflection) and leaves 6
        // items.
        assertEquals(4, list.getAdapter().getItemCount());
        TestSupport.pull(first.mSmartRefreshLayout);
        assertEquals(6, list.getAdapter().getItemCount());
        // the third page is empty: no more data
        TestSupport.pull(first.mSmartRefreshLayout);
        assertTrue(ReflectionHelpers.<Boolean>getField(first.mSmartRefreshLayout, "mFooterNoMoreData"));
        assertEquals(6, list.getAdapter().getItemCount());

        // a failed page is asked for again on the next pull
        String server = System.getProperty(HttpClient.REDIRECT_PROPERTY);
        System.setProperty(HttpClient.REDIRECT_PROPERTY, "http://127.0.0.1:1");
        try {
            // The page counter is raised before the request, so it reads 4 at once. When the
            // request to the closed port fails, it drops back to 3, so the next pull asks for page
            // 4 again.
            first.onRefresh(first.mSmartRefreshLayout);
            assertEquals(4, first.presenter.page);
            TestSupport.waitFor(() -> first.presenter.page == 3);
        } finally {
            System.setProperty(HttpClient.REDIRECT_PROPERTY, server);
        }

        // The first row opens the detail screen with its id, m1.
        TestSupport.clickRow(list, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("m1", detail.getStringExtra("id"));
    }
}
