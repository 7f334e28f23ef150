/*
 * Robolectric tests of how MainActivity starts. Online, the category tree is stored in the ORMLite
 * table of UrlDetails and the default list is shown. Offline, the table and the cached list file
 * are used, or IntFrgment is shown with retry and offline buttons. Other tests cover the banner
 * against the drawer and the connection, the topic subscription, and getFileSize.
 */
package fenvolor.com.frontelevationtrnce3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;

import com.google.firebase.database.DatabaseReference;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import fenvolor.com.frontelevationtrnce3.Activity.MainActivity;
import fenvolor.com.frontelevationtrnce3.Check.Category;
import fenvolor.com.frontelevationtrnce3.Fragment.IntFrgment;
import fenvolor.com.frontelevationtrnce3.Fragment.OfflineFragment;
import fenvolor.com.frontelevationtrnce3.Fragment.RecyleViewFragment;
import fenvolor.com.frontelevationtrnce3.data.DatabaseHelper;
import fenvolor.com.frontelevationtrnce3.data.UrlDetails;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.List;

public class StartTest extends AppTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * OpenHelperManager returns the helper for the application context, so each call reads the
     * same database the activity filled.
     */
    static Dao<UrlDetails, Integer> dao() throws Exception {
        return OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class).geUrlDao();
    }

    static List<UrlDetails> rows() throws Exception {
        return dao().queryForAll();
    }

    @Test
    public void onlineStartStoresEveryCategoryAndShowsTheDefaultList() throws Exception {
        MainActivity activity = start();

        assertEquals(6, rows().size());
        // The category name sits in the column "imageaddress" and its list location in imageurl,
        // so this finds the Gate Design row and checks where it points.
        assertEquals("file:stubs/data/lists/gate.txt", dao().queryForEq("imageaddress", "Gate Design").get(0).imageurl);
        assertEquals("Front Elevation Design", activity.getTitle());
        assertEquals(3, pictures(activity));
        assertTrue(new File(activity.getFilesDir(), "Front Elevation Design.txt").exists());

        // changed() sends the tree again to every listener still registered; the counts staying at
        // 6 show that a second delivery adds neither categories nor rows.
        DatabaseReference.changed();
        idle();
        assertEquals(6, Category.getCategory().size());
        assertEquals(6, rows().size());
    }

    @Test
    public void startWithRowsBuildsTheListFromTheTableOffline() throws Exception {
        // The rows are created in the order A, B, then the default name, and the check on index 1
        // below shows that Category keeps the table's order.
        for (String id : new String[]{"A", "B", "Front Elevation Design"}) {
            dao().create(new UrlDetails("file:" + id, id));
        }
        FileWriter writer = new FileWriter(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Front Elevation Design.txt"));
        // Two lines in the cached list file give the two pictures counted below, one per line.
        writer.write("file:one.png\nfile:two.png\n");
        writer.close();
        // A database file that can't be read makes every listener get onCancelled, so with the
        // connection off the list can only come from the table and the file.
        System.setProperty("firebase.database", "missing.json");
        online(false);

        MainActivity activity = start();

        assertEquals(3, Category.getCategory().size());
        assertEquals("file:B", Category.getCategory().get(1).getUrl());
        assertEquals(3, rows().size());
        assertEquals(2, pictures(activity));
    }

    @Test
    public void offlineStartShowsIntFrgmentWhoseOnlineButtonRetriesThenLoads() throws Exception {
        online(false);
        final MainActivity activity = start();
        IntFrgment intFrgment = (IntFrgment) shown(activity);
        ImageView image = intFrgment.getView().findViewById(R.id.image);

        // While offline, the button tints the image with a colour filter and puts a new IntFrgment
        // in place of the old one.
        intFrgment.getView().findViewById(R.id.btn).performClick();
        idle();
        assertNotNull(image.getColorFilter());
        assertNotSame(intFrgment, shown(activity));
        assertTrue(shown(activity) instanceof IntFrgment);

        online(true);
        shown(activity).getView().findViewById(R.id.btn).performClick();
        shown(activity).getView().findViewById(R.id.btn).performClick();
        // After two clicks with the connection on, the test polls until the list fragment is
        // shown, then expects the same title and six rows as an online start.
        waitFor(() -> shown(activity) instanceof RecyleViewFragment);
        assertEquals("Front Elevation Design", activity.getTitle());
        assertEquals(6, rows().size());

        DatabaseReference.changed();
        idle();
        assertEquals(6, Category.getCategory().size());
    }

    @Test
    public void intFrgmentOfflineButtonOpensTheBundledDesigns() throws Exception {
        online(false);
        MainActivity activity = start();

        shown(activity).getView().findViewById(R.id.btnoffline).performClick();
        idle();

        assertTrue(shown(activity) instanceof OfflineFragment);
    }

    @Test
    public void bannerIsHiddenWhileTheDrawerIsOpenAndShownOnCloseWhenConnected() throws Exception {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

        // Without animation the drawer changes state at once, so the banner can be checked right
        // after each call. Once the app is offline, closing the drawer leaves the banner hidden.
        drawer.openDrawer(GravityCompat.START, false);
        assertEquals(View.GONE, activity.mAdView.getVisibility());
        drawer.closeDrawer(GravityCompat.START, false);
        assertEquals(View.VISIBLE, activity.mAdView.getVisibility());

        online(false);
        drawer.openDrawer(GravityCompat.START, false);
        drawer.closeDrawer(GravityCompat.START, false);
        assertEquals(View.GONE, activity.mAdView.getVisibility());
    }

    @Test
    public void startSubscribesToTheTopic() throws Exception {
        start();

        assertEquals("subscribed to frontelevation", ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg);
    }

    @Test
    public void fileSizeAddsFilesAndDirectoriesOfTheTree() throws Exception {
        File sub = folder.newFolder("sub");
        Files.write(folder.newFile("a.txt").toPath(), new byte[100]);
        Files.write(new File(sub, "b").toPath(), new byte[50]);

        // Sizes add up over the tree: a.txt gives 100, sub/b gives 50, and sub adds its own
        // length, while the root's own length is not counted. A single file gives its own length
        // and a missing path gives 0.
        assertEquals(150 + sub.length(), MainActivity.getFileSize(folder.getRoot()));
        assertEquals(100, MainActivity.getFileSize(new File(folder.getRoot(), "a.txt")));
        assertEquals(0, MainActivity.getFileSize(new File(folder.getRoot(), "none")));
    }
}
