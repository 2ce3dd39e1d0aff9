/*
 * Robolectric tests against the local server that TestSupport starts before each test. They cover
 * paging a category list opened from a detail chip, stepping back after a failed page, and search.
 * A failed network is simulated by pointing HttpClient's redirect property at port 1 on localhost,
 * and the finally block puts the old value back.
 */
package com.lorreto.legendbox.movieshd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.lorreto.legendbox.movieshd.bean.MovieBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.HttpClient;
import unnamed.MovieAdapter;

@RunWith(RobolectricTestRunner.class)
public class CategoryAndSearchTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /**
     * Opens detail m1, taps the first row of its second category list, and builds the list
     * activity from the intent that the tap started.
     */
    private MovieListActivity openCategoryChip() {
        DetailActivity detail = TestSupport.openDetail("m1").get();
        TestSupport.clickRow(detail.mCate2Rv, 0);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        return Robolectric.buildActivity(MovieListActivity.class, intent).setup().get();
    }

    @Test
    public void categoryListPagesUntilNoMoreData() {
        MovieListActivity list = openCategoryChip();
        assertEquals("Action", list.mToolbar.getTitle());
        // The first page arrives asynchronously, so waitFor polls until all 3 items are in.
        TestSupport.waitFor(() -> list.movieAdapter.getItemCount() == 3);
        // Pages bring 3, 2 and 1 items, so the counts go 3, 5 and 6. The third pull gets nothing
        // and sets the footer's no-more-data flag.
        TestSupport.pull(list.mSmartRefreshLayout);
        assertEquals(5, list.movieAdapter.getItemCount());
        TestSupport.pull(list.mSmartRefreshLayout);
        assertEquals(6, list.movieAdapter.getItemCount());
        TestSupport.pull(list.mSmartRefreshLayout);
        // The flag is private to the refresh layout, so the test reads it by reflection.
        assertTrue(ReflectionHelpers.<Boolean>getField(list.mSmartRefreshLayout, "mFooterNoMoreData"));

        shadowOf(list).clickMenuItem(R.id.ibalpunsamo);
        assertEquals(SearchActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedPageStepsBack() {
        MovieListActivity list = openCategoryChip();
        TestSupport.waitFor(() -> list.movieAdapter.getItemCount() == 3);
        String server = System.getProperty(HttpClient.REDIRECT_PROPERTY);
        System.setProperty(HttpClient.REDIRECT_PROPERTY, "http://127.0.0.1:1");
        try {
            // onRefresh moves pageIndex to 1 at once. When the request fails, the index goes back
            // to 0, so the next pull asks for the same page again.
            list.onRefresh(list.mSmartRefreshLayout);
            assertEquals(1, list.pageIndex);
            TestSupport.waitFor(() -> list.pageIndex == 0);
        } finally {
            System.setProperty(HttpClient.REDIRECT_PROPERTY, server);
        }
        TestSupport.pull(list.mSmartRefreshLayout);
        // After stepping back, the next pull loads page 1 again and reaches the same 5 items.
        assertEquals(5, list.movieAdapter.getItemCount());
    }

    @Test
    public void searchShowsMatchesAndRejectsEmptyTerms() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.mSearchBtn.performClick();
        assertEquals("Search terms cannot be empty", ShadowToast.getTextOfLatestToast());
        // An empty search shows a toast and never opens the loading dialog.
        assertTrue(!search.loadingDialog.isShowing());

        search.mEditText.setText("star");
        // The keyboard's search action runs the same search as the button.
        search.onEditorAction(search.mEditText, EditorInfo.IME_ACTION_SEARCH, null);
        TestSupport.waitFor(() -> search.mRecyclerView.getAdapter() != null);
        MovieAdapter results = (MovieAdapter) search.mRecyclerView.getAdapter();
        assertEquals(2, results.getItemCount());
        assertEquals("Star Harbor", ((MovieBean) results.getData().get(0)).unmee);
        assertEquals("Falling Star", ((MovieBean) results.getData().get(1)).unmee);

        search.mEditText.setText("zzz");
        search.mSearchBtn.performClick();
        // A search with no matches hides the list and shows "no data".
        TestSupport.waitFor(() -> search.mRecyclerView.getVisibility() == View.GONE);
        assertEquals("no data", ShadowToast.getTextOfLatestToast());

        String server = System.getProperty(HttpClient.REDIRECT_PROPERTY);
        System.setProperty(HttpClient.REDIRECT_PROPERTY, "http://127.0.0.1:1");
        try {
            search.mSearchBtn.performClick();
            // With the server unreachable, the error toast arrives asynchronously, so the test
            // polls for it.
            TestSupport.waitFor(() -> "error".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty(HttpClient.REDIRECT_PROPERTY, server);
        }

        search.mBackBtn.performClick();
        assertTrue(search.isFinishing());
        // Back finishes the activity without starting another one.
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
