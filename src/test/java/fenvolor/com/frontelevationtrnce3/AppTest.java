/*
 * Base of the app's Robolectric tests. Before each test it resets the static state the screens
 * share and puts back the database property. Its helpers start MainActivity, switch connectivity,
 * run the main looper, and poll until background threads have produced a result. Tests find the
 * screen under test as the fragment in R.id.fargment.
 */
package fenvolor.com.frontelevationtrnce3;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import fenvolor.com.frontelevationtrnce3.Activity.MainActivity;
import fenvolor.com.frontelevationtrnce3.Check.Category;
import fenvolor.com.frontelevationtrnce3.Check.CheckArraylist;
import fenvolor.com.frontelevationtrnce3.Fragment.RecyleViewFragment;
import fenvolor.com.frontelevationtrnce3.Model.ModelFileRead;
import fenvolor.com.frontelevationtrnce3.Model.Urlmodel;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Starts each test as a fresh process would: no categories, favourites or database helper held,
 * online, reading stubs/data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Read once when the class loads, before any test can change it, so every test gets the same
     * value back.
     */
    static final String DATABASE = System.getProperty("firebase.database");
    /**
     * The default active network of each fresh environment, kept so that online(true) can restore
     * it after online(false).
     */
    static NetworkInfo network;

    @Before
    public void freshProcess() {
        // The category list, favourites and back state are static and would otherwise carry over
        // from the previous test.
        Category.setCategory(new ArrayList<Urlmodel>());
        CheckArraylist.setFileReads(new ArrayList<ModelFileRead>());
        CheckArraylist.setBackpress(0);
        // Drops any helper left over from a previous test, so the next screen opens the database
        // anew.
        OpenHelperManager.setHelper(null);
        System.setProperty("firebase.database", DATABASE);
        network = connectivity().getActiveNetworkInfo();
    }

    static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    static void online(boolean online) {
        // Null active network info is what the screens treat as offline.
        shadowOf(connectivity()).setActiveNetworkInfo(online ? network : null);
    }

    static MainActivity start() throws Exception {
        // setup runs the activity through create, start, resume and visible, so its first fragment
        // has its view.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs main looper tasks due within the next 100 ms of simulated time, such as posted
        // commits and runOnUiThread work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Lets the main thread and the background reads run until the condition holds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls up to 300 times, 10 ms apart, which is about 3 s of real time before the final
        // assert fails.
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.call());
    }

    static Fragment shown(Activity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.fargment);
    }

    /** The number of pictures that the shown category list holds, once it is read. */
    static int pictures(final Activity activity) throws Exception {
        // The adapter is set only after the background read has posted it, so a non-null adapter
        // means the list was read.
        waitFor(() -> shown(activity) instanceof RecyleViewFragment && shown(activity).getView() != null
                && ((RecyclerView) shown(activity).getView().findViewById(R.id.recycler_view)).getAdapter() != null);
        return ((RecyclerView) shown(activity).getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }
}
