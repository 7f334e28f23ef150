/*
 * Checks both picture grids. The offline designs open from the menu, and a tap passes the whole id
 * list and the position to ViewPagerAcivity. A favourite goes from the pager's button to its grid,
 * and is read back from PicFile.txt at the next start. Started activities are taken from the
 * shadow's intents and built by hand.
 */
package fenvolor.com.frontelevationtrnce3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import fenvolor.com.frontelevationtrnce3.Activity.MainActivity;
import fenvolor.com.frontelevationtrnce3.Activity.OfflineActivity;
import fenvolor.com.frontelevationtrnce3.Activity.ViewPagerAcivity;
import fenvolor.com.frontelevationtrnce3.Activity.gridViewFavActivity;
import fenvolor.com.frontelevationtrnce3.Check.CheckArraylist;
import fenvolor.com.frontelevationtrnce3.Model.ModelFileRead;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

public class OfflineFavouriteTest extends AppTest {

    /** Taps a grid cell and returns the activity that the tap started. */
    static Intent tap(Activity activity, int position) {
        GridView gridView = activity.findViewById(R.id.grid_view);
        // The click is dispatched with the given position; the first child is passed as the view.
        gridView.performItemClick(gridView.getChildAt(0), position, position);
        // The latest intent started from that activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void offlineDesignsShowTwentyTwoThumbnailsAndATapOpensThatPicture() throws Exception {
        MainActivity main = start();
        CategoryTest.select(main, R.id.OfflineDesign);
        Intent intent = shadowOf(main).getNextStartedActivity();
        OfflineActivity offline = Robolectric.buildActivity(OfflineActivity.class, intent).setup().get();
        idle();
        assertEquals(22, ((GridView) offline.findViewById(R.id.grid_view)).getAdapter().getCount());
        // The grid cell shows frontelevationwithtiles_re11, while the tap passes on
        // frontelevationwithtiles11, so the grid and the pager use different id lists.
        assertEquals(R.drawable.frontelevationwithtiles_re11, ((GridView) offline.findViewById(R.id.grid_view)).getAdapter().getItem(11));

        Intent picture = tap(offline, 11);
        // The position goes as the string "11", which the pager parses back to page 11.
        assertEquals("11", picture.getStringExtra("key1"));
        assertEquals(R.drawable.frontelevationwithtiles11, (int) picture.getIntegerArrayListExtra("data").get(11));
        ViewPagerAcivity pager = Robolectric.buildActivity(ViewPagerAcivity.class, picture).setup().get();
        ViewPager viewPager = pager.findViewById(R.id.view_pager);
        assertEquals(11, viewPager.getCurrentItem());
    }

    @Test
    public void aFavouriteShowsInItsGridAndIsReadBackAtTheNextStart() throws Exception {
        MainActivity main = start();
        ArrayList<Integer> data = new ArrayList<>();
        data.add(R.drawable.frontelevationwithtiles4);
        data.add(R.drawable.frontelevationwithtiles5);
        Intent intent = new Intent().putIntegerArrayListExtra("data", data).putExtra("key1", "1");
        ViewPagerAcivity pager = Robolectric.buildActivity(ViewPagerAcivity.class, intent).setup().get();
        // Saves page 1, frontelevationwithtiles5, both to the file and to the in-memory list.
        pager.findViewById(R.id.favourite).performClick();

        CategoryTest.select(main, R.id.Favourite);
        gridViewFavActivity favourites = Robolectric.buildActivity(gridViewFavActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The grid reads the in-memory list, so the new favourite shows without a restart.
        assertEquals(R.drawable.frontelevationwithtiles5, ((GridView) favourites.findViewById(R.id.grid_view)).getAdapter().getItem(0));
        assertEquals("0", tap(favourites, 0).getStringExtra("key1"));

        // Empties memory, so at the next start only the file can supply the favourite.
        CheckArraylist.setFileReads(new ArrayList<ModelFileRead>());
        start();
        // The file holds the single line that the button wrote in this test.
        assertEquals(1, CheckArraylist.getFileReads().size());
        assertEquals(R.drawable.frontelevationwithtiles5, CheckArraylist.getFileReads().get(0).getId());
    }
}
