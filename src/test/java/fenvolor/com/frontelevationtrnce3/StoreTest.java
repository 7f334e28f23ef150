/*
 * Robolectric tests of the drawer's menu items and of the ways out of MainActivity. Each item is
 * picked through CategoryTest.select, and the intent it starts is taken from the activity's
 * shadow. That intent is then checked by its data or extras, or used to build the next activity,
 * such as the article screen or Recommend. Other tests cover the banner after sharing and the back
 * dialog shown while offline.
 */
package fenvolor.com.frontelevationtrnce3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fenvolor.com.frontelevationtrnce3.Activity.ArrticalActivity;
import fenvolor.com.frontelevationtrnce3.Activity.MainActivity;
import fenvolor.com.frontelevationtrnce3.Activity.Recommend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class StoreTest extends AppTest {

    static final String STORE_PAGE = "market://details?id=fenvolor.com.frontelevationtrnce3";
    static final String PUBLISHER = "market://search?q=pub:\"samplestudio";

    /**
     * getNextStartedActivity takes the oldest started intent not yet taken, or null, so each call
     * here must follow exactly one selection that starts an activity.
     */
    static Intent selected(MainActivity activity, int item) {
        CategoryTest.select(activity, item);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void articleShowsTheBundledText() throws Exception {
        MainActivity activity = start();
        Intent intent = selected(activity, R.id.articel);

        ArrticalActivity article = Robolectric.buildActivity(ArrticalActivity.class, intent).setup().get();
        ViewGroup content = article.findViewById(android.R.id.content);
        // The text is found as the first child of the first child of the content view, so a change
        // in how the article layout is nested breaks this cast.
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(article.getString(R.string.article), text.getText().toString());
    }

    @Test
    public void rateAndMoreOpenTheStorePageAndThePublisherSearch() throws Exception {
        MainActivity activity = start();

        assertEquals(STORE_PAGE, selected(activity, R.id.rate).getDataString());
        assertEquals(PUBLISHER, selected(activity, R.id.more).getDataString());
    }

    @Test
    public void shareOffersTheStoreLinkAndKeepsTheBannerHiddenUntilTheDrawerOpens() throws Exception {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // Sharing while the drawer is open and then closing it leaves the banner hidden; only the
        // next open and close shows it again.
        Intent chooser = selected(activity, R.id.nav_share);
        drawer.closeDrawer(GravityCompat.START, false);

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent under EXTRA_INTENT, and that inner intent carries the
        // web store link as its text.
        assertEquals("http://play.google.com/store/apps/details?id=fenvolor.com.frontelevationtrnce3",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(View.GONE, activity.mAdView.getVisibility());
        drawer.openDrawer(GravityCompat.START, false);
        drawer.closeDrawer(GravityCompat.START, false);
        assertEquals(View.VISIBLE, activity.mAdView.getVisibility());
    }

    @Test
    public void recommendOffersThePublishersAppsAndExitClosesTheApp() throws Exception {
        MainActivity activity = start();
        // With the connection on, back on the start screen starts Recommend, and the intent it
        // started is used to build that activity.
        activity.onBackPressed();
        Recommend recommend = Robolectric.buildActivity(Recommend.class, shadowOf(activity).getNextStartedActivity()).setup().get();

        recommend.findViewById(R.id.more_apps).performClick();
        assertEquals(PUBLISHER, shadowOf(recommend).getNextStartedActivity().getDataString());
        // Exit finishes both the Recommend screen and the main activity.
        recommend.findViewById(R.id.exit).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(recommend.isFinishing());
    }

    @Test
    public void offlineBackOnTheLastScreenAsksForAReviewOrExits() throws Exception {
        MainActivity activity = start();
        online(false);

        // While offline, back shows a dialog: its positive button opens the store page and its
        // negative button finishes the activity.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());

        dialog.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
