/*
 * Drives MainActivity under Robolectric: search() submits a query through the SearchView in the
 * first options-menu item, then each test reads the resulting SearchFragment's list, its not-found
 * layout or the latest toast.
 */
package com.GarvaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.SearchView;

import com.GarvaLin.Ismail096.MainActivity;
import com.GarvaLin.fragment.HomeFragment;
import com.GarvaLin.fragment.SearchFragment;
import com.GarvaLin.stub.Start;
import com.nfl.usa2019.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchFragmentTest extends AppHost {

    /** Submits a query in the action bar's search box and waits for its screen. */
    static SearchFragment search(MainActivity activity, String query) throws Exception {
        ((SearchView) shadowOf(activity).getOptionsMenu().getItem(0).getActionView()).setQuery(query, true);
        // With 3000 ms, idleUntil makes at most 75 rounds of 20 ms idling plus 20 ms sleep, then
        // idles 100 ms more; it returns even if the condition never held.
        Start.idleUntil(() -> shown(activity) instanceof SearchFragment
                && ((SearchFragment) shown(activity)).recyclerView.getAdapter() != null, 3000);
        return (SearchFragment) shown(activity);
    }

    @Test
    public void queryListsTheMatchingChannelsAndBackReturnsHome() throws Exception {
        MainActivity activity = launch().get();
        // Upper case still matches, since the stub server lowercases both the query and each
        // channel title before comparing.
        SearchFragment results = search(activity, "SPORTS");
        // Rows are compared in display order as the text of each on-screen TextView, so the "Ad"
        // rows must sit at exactly these positions.
        assertEquals(Arrays.asList("Ad", "Fox Sports", "CBS Sports", "NBC Sports", "Sky Sports", "beIN Sports",
                "Eleven Sports", "Ad", "TNT Sports"), Start.texts(results.recyclerView));

        activity.onBackPressed();
        Start.idleUntil(() -> shown(activity) instanceof HomeFragment);
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void queryWithoutMatchesShowsNotFound() throws Exception {
        SearchFragment results = search(launch().get(), "cricket");
        assertEquals(0, results.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, results.getView().findViewById(R.id.lyt_not_found).getVisibility());
    }

    @Test
    public void withoutNetworkItTellsSoAndSendsNothing() throws Exception {
        MainActivity activity = launch().get();
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // No adapter is ever set here, so search() runs out its full three-second wait and returns
        // the fragment anyway.
        SearchFragment results = search(activity, "sports");
        assertEquals(activity.getString(R.string.conne_msg1), ShadowToast.getTextOfLatestToast());
        assertNull(results.recyclerView.getAdapter());
    }
}
