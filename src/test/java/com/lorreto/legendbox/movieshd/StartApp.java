/*
 * Starts the catalogue server, finds the app's launcher activity through the package manager and
 * runs it through create, start and resume. It then builds the activity that the launcher started,
 * from the intent it recorded. The main looper is driven until the tab bar has tabs and a fragment
 * is attached. Last, it prints the tab titles and the rows of the first fragment's list.
 */
package com.lorreto.legendbox.movieshd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreto.legendbox.movieshd.bean.MovieBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.MovieAdapter;

/**
 * The README's start command: launches the app as a phone's launcher would, against the catalogue
 * stand-in, and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Started first, so that requests made while the activities are being set up have a server
        // to reach.
        TestSupport.startServer();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the launch intent's component, so the test follows whatever the
        // manifest declares as the launcher.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // Under Robolectric a started activity is only recorded by the shadow, not launched, so
        // the test builds it itself from this intent; if the launcher started nothing, next is
        // null and the next line throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity((Class<MainActivity>) Class.forName(next.getComponent().getClassName()), next)
                .setup().get();
        // Tabs appear only after work posted to the main looper has run, so the looper is advanced
        // until at least one exists.
        TestSupport.waitFor(() -> main.mTabLayout.getTabCount() > 0);
        System.out.println("MainActivity tabs:");
        for (int i = 0; i < main.mTabLayout.getTabCount(); i++) {
            System.out.println("  " + main.mTabLayout.getTabAt(i).getText());
        }
        TestSupport.waitFor(() -> !main.getSupportFragmentManager().getFragments().isEmpty());
        // Assumes the first attached fragment is a MovieListFragment; any other fragment fails the
        // cast.
        RecyclerView list = ((MovieListFragment) main.getSupportFragmentManager().getFragments().get(0)).mRecyclerView;
        System.out.println("Movies of the first tab:");
        for (MovieBean movie : ((MovieAdapter) list.getAdapter()).getData()) {
            System.out.println("  " + movie.unmee);
        }
    }
}
