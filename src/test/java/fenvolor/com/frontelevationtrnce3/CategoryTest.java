/*
 * Walks the category screens from the drawer: the button grid, one category's list, offline
 * hand-overs to IntFrgment and back, the kept list files, the order of back presses, and the
 * refresh dialog. The expected counts depend on the data the tests read: six categories, two
 * pictures for Gate, Door and Kitchen Design, and three for the default list.
 */
package fenvolor.com.frontelevationtrnce3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.firebase.database.DatabaseReference;

import fenvolor.com.frontelevationtrnce3.Activity.MainActivity;
import fenvolor.com.frontelevationtrnce3.Check.Category;
import fenvolor.com.frontelevationtrnce3.Check.CheckArraylist;
import fenvolor.com.frontelevationtrnce3.Fragment.FlipbuttonFragment;
import fenvolor.com.frontelevationtrnce3.Fragment.IntFrgment;
import fenvolor.com.frontelevationtrnce3.Fragment.RecyleViewFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class CategoryTest extends AppTest {

    /**
     * Triggers the drawer item as a tap would, then lets posted work run.
     */
    static void select(MainActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    static void press(Activity activity, int button) {
        // Looks the button up in the shown fragment's view, so that fragment must already have its
        // view.
        shown(activity).getView().findViewById(button).performClick();
        idle();
    }

    /** Presses the grid's button for a category. */
    static void open(MainActivity activity, String id) {
        LinearLayout buttons = shown(activity).getView().findViewById(R.id.buttons);
        // Clicks every button whose label equals id; if none matches, nothing happens and the
        // later asserts fail.
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (id.equals(((Button) buttons.getChildAt(i)).getText().toString())) {
                buttons.getChildAt(i).performClick();
            }
        }
        idle();
    }

    @Test
    public void gridShowsEveryCategoryAndAButtonOpensItsPictures() throws Exception {
        MainActivity activity = start();

        select(activity, R.id.category);
        assertTrue(shown(activity) instanceof FlipbuttonFragment);
        assertEquals("Category", activity.getTitle());
        // One button for each of the six categories.
        assertEquals(6, ((LinearLayout) shown(activity).getView().findViewById(R.id.buttons)).getChildCount());

        open(activity, "Gate Design");
        assertEquals("Gate Design", activity.getTitle());
        assertEquals(2, pictures(activity));
        // 2 is the value a grid button sets before it opens a list.
        assertEquals(2, CheckArraylist.getBackpress());
    }

    @Test
    public void offlineGridHandsOverToIntFrgmentWhichBringsItBack() throws Exception {
        final MainActivity activity = start();
        // Switched off after start, so only the screen opened next sees no network.
        online(false);

        select(activity, R.id.category);
        assertTrue(shown(activity) instanceof IntFrgment);

        online(true);
        press(activity, R.id.btn);
        // The wait covers the reload started by IntFrgment's button; six rows are then expected
        // from StartTest.rows().
        waitFor(() -> shown(activity) instanceof FlipbuttonFragment && shown(activity).getView() != null);
        assertEquals(6, ((LinearLayout) shown(activity).getView().findViewById(R.id.buttons)).getChildCount());
        assertEquals(6, StartTest.rows().size());

        // After a change notification has been handled, the list still holds six entries rather
        // than twelve.
        DatabaseReference.changed();
        idle();
        assertEquals(6, Category.getCategory().size());
    }

    @Test
    public void aListIsKeptAndShownAgainOffline() throws Exception {
        MainActivity activity = start();
        select(activity, R.id.category);
        open(activity, "Door Design");
        assertEquals(2, pictures(activity));

        online(false);
        // The url cannot be read and there is no network, so only the kept "Door Design.txt",
        // named from the id, can supply the two pictures.
        activity.getFragmentManager().beginTransaction()
                .replace(R.id.fargment, RecyleViewFragment.newInstance("file:gone.txt", "Door Design")).commit();
        idle();

        assertEquals(2, pictures(activity));
    }

    @Test
    public void anUnreachableListHandsOverToIntFrgmentWhichReopensTheCategory() throws Exception {
        final MainActivity activity = start();
        // The url names a file that does not exist, so the background read fails and the fragment
        // replaces itself with IntFrgment.
        activity.getFragmentManager().beginTransaction()
                .replace(R.id.fargment, RecyleViewFragment.newInstance("file:stubs/data/lists/none.txt", "Kitchen Design")).commit();
        waitFor(() -> shown(activity) instanceof IntFrgment);

        press(activity, R.id.btn);

        // Although the url handed over cannot be read, pressing the button must show Kitchen
        // Design with its two pictures.
        assertEquals("Kitchen Design", activity.getTitle());
        assertEquals(2, pictures(activity));
    }

    @Test
    public void backWalksFromAListOfTheGridToTheGridThenTheDefaultListThenRecommend() throws Exception {
        MainActivity activity = start();
        select(activity, R.id.category);
        open(activity, "Wall Decoration");

        // The first back returns to the grid, the second to the default list, and the third starts
        // Recommend.
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof FlipbuttonFragment);
        activity.onBackPressed();
        idle();
        assertEquals("Front Elevation Design", activity.getTitle());
        activity.onBackPressed();
        assertEquals("fenvolor.com.frontelevationtrnce3.Activity.Recommend",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    static void refreshDialogButton(MainActivity activity, int button) {
        select(activity, R.id.refresh);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void refreshEmptiesTheKeptFilesAndTheTableThenShowsTheDefaultList() throws Exception {
        MainActivity activity = start();
        select(activity, R.id.category);
        open(activity, "Gate Design");
        pictures(activity);

        refreshDialogButton(activity, DialogInterface.BUTTON_POSITIVE);

        // Confirming deletes the kept list files, refills the table with six rows, and shows the
        // default list again with three pictures.
        assertFalse(new File(activity.getFilesDir(), "Gate Design.txt").exists());
        assertEquals(6, StartTest.rows().size());
        assertEquals("Front Elevation Design", activity.getTitle());
        assertEquals(3, pictures(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fargment).getVisibility());

        DatabaseReference.changed();
        idle();
        assertEquals(6, Category.getCategory().size());
    }

    @Test
    public void refreshOfflineSaysSoAndCancelClosesTheDialog() throws Exception {
        MainActivity activity = start();
        online(false);

        // Offline, the positive button only shows a toast.
        refreshDialogButton(activity, DialogInterface.BUTTON_POSITIVE);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());

        refreshDialogButton(activity, DialogInterface.BUTTON_NEGATIVE);
        // The negative button dismisses the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
