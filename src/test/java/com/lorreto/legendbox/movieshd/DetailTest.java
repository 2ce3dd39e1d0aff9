/*
 * Drives the detail screen against the stub catalogue started by TestSupport.startServer: loading
 * a title, toggling a favourite stored through LitePal, the confirmation dialog before playing or
 * downloading, sharing, reloading the same screen for a new id, and opening titles from the
 * more-like and favourites lists. The helpers click and then idle the main looper, so work the
 * click posts has finished before the assertions. Screens are linked by reading the intent an
 * activity started through shadowOf and building the next activity from it.
 */
package com.lorreto.legendbox.movieshd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lorreto.legendbox.movieshd.bean.DetailBean;
import com.lorreto.legendbox.movieshd.bean.dao.FavoriteDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import unnamed.ConnectionManager;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every test needs the stub server, so it is started before each one.
        TestSupport.startServer();
    }

    /**
     * Idling after the click lets handlers posted by the click run before the caller asserts.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Confirms the latest dialog with its positive button, which is the prompt shown before play
     * or download proceeds.
     */
    private static void watchRewardAd() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void detailLoadsTogglesFavouriteAndPlays() {
        ActivityController<DetailActivity> controller = TestSupport.openDetail("m1");
        DetailActivity detail = controller.get();
        // Values come from the stub catalogue's entry for m1.
        assertEquals("Star Harbor", detail.mCollapsingToolbarLayout.getTitle());
        assertEquals("6.0/10", detail.mTvRate.getText().toString());
        assertEquals(10, detail.mMorelikeRv.getAdapter().getItemCount());
        assertEquals(1, detail.mCate1Rv.getAdapter().getItemCount());

        // The first click saves a FavoriteDao row keyed by unid with the title and switches the
        // icon; the second deletes that row and restores the other drawable.
        click(detail.mFavoriteIv);
        assertEquals(R.drawable.ic_favorite_fav, shadowOf(detail.mFavoriteIv.getDrawable()).getCreatedFromResId());
        FavoriteDao saved = LitePal.where("unid = ?", "m1").findFirst(FavoriteDao.class);
        assertEquals("Star Harbor", saved.getUnname());
        click(detail.mFavoriteIv);
        assertEquals(R.drawable.ic_favoritez, shadowOf(detail.mFavoriteIv.getDrawable()).getCreatedFromResId());
        assertNull(LitePal.where("unid = ?", "m1").findFirst(FavoriteDao.class));

        // The first play click shows the dialog. After it is confirmed, PlayerActivity receives
        // the title's links as the "services" parcelable list, two here with "f1" first. The
        // repeat click starts the player without confirming again.
        click(detail.mImgChannel);
        watchRewardAd();
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        ArrayList<DetailBean.Drecturl> services = play.getParcelableArrayListExtra("services");
        assertEquals("f1", services.get(0).link);
        assertEquals(2, services.size());
        click(detail.mImgChannel);
        assertEquals(PlayerActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // Share goes out through a system chooser, not straight to one app.
        click(detail.findViewById(R.id.btnshare));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());

        // another title in the same screen
        controller.newIntent(new Intent(app, DetailActivity.class).putExtra("id", "m2"));
        TestSupport.waitFor(() -> "m2".equals(detail.detailBean.unid));
        assertEquals("Silent River", detail.mCollapsingToolbarLayout.getTitle());
    }

    @Test
    public void downloadOpensTheLinkOnlyWhenSomethingHandlesIt() {
        // For m3 nothing can yet handle a VIEW intent for the link, so confirming the download
        // starts nothing.
        DetailActivity detail = TestSupport.openDetail("m3").get();
        click(detail.findViewById(R.id.btndown));
        watchRewardAd();
        assertNull(shadowOf(detail).getNextStartedActivity());

        // After an activity with a default VIEW filter for https is registered, the same button
        // starts a VIEW intent for detailBean.trailurl. This time no dialog has to be confirmed.
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(detail.detailBean.trailurl));
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
        click(detail.findViewById(R.id.btndown));
        assertEquals(view.getData(), shadowOf(detail).getNextStartedActivity().getData());
    }

    @Test
    public void downloadRowIsHiddenWithoutConnection() {
        // With no active network, the broadcast disables the singleton, and a detail screen opened
        // afterwards hides downRL.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, ConnectionManager.getInstance().isEnabled());
        DetailActivity detail = TestSupport.openDetail("m4").get();
        assertEquals(View.GONE, detail.downRL.getVisibility());
    }

    @Test
    public void moreLikeListAndFavouritesOpenTheirTitles() {
        DetailActivity detail = TestSupport.openDetail("m1").get();
        // "View all" opens MorelikeListActivity, whose list has 11 entries against 10 on the
        // detail screen; its first row opens m2.
        click(detail.findViewById(R.id.viewall));
        MorelikeListActivity more = Robolectric.buildActivity(MorelikeListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView moreList = more.findViewById(R.id.grid_list_rv);
        assertEquals(11, moreList.getAdapter().getItemCount());
        assertOpensDetail(moreList, "m2");

        // Two favourites are saved directly. The favourites menu item on main opens
        // FavoriteListActivity listing both, with m5, the first saved, in row 0.
        for (String id : new String[]{"m5", "m6"}) {
            FavoriteDao favorite = new FavoriteDao();
            favorite.setUnid(id);
            favorite.setUnname("title " + id);
            favorite.save();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.favorites);
        FavoriteListActivity favorites = Robolectric.buildActivity(FavoriteListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView favoriteList = favorites.findViewById(R.id.grid_list_rv);
        assertEquals(2, favoriteList.getAdapter().getItemCount());
        assertOpensDetail(favoriteList, "m5");
    }

    /**
     * Clicks row 0 and reads the intent from the activity that owns the list, so the list's
     * context must be that activity for the cast to work.
     */
    private void assertOpensDetail(RecyclerView list, String id) {
        TestSupport.clickRow(list, 0);
        Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("id"));
    }
}
