/*
 * Shows a start screen with an online button and an offline button. When the device is connected,
 * the online button either reads the category list from the "interior design" node of the Firebase
 * Realtime Database, or picks a passed category id out of the list already held in Category. A
 * fetched list is kept in Category, and each entry is inserted into the local ORMLite table. Each
 * path then replaces this fragment in the R.id.fargment container with a flip-button or recycler
 * screen. Without a connection it swaps in a fresh copy of itself with the same arguments, and the
 * offline button opens the bundled gallery.
 */
package fenvolor.com.frontelevationtrnce3.Fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import fenvolor.com.frontelevationtrnce3.Check.Category;
import fenvolor.com.frontelevationtrnce3.Check.CheckArraylist;
import fenvolor.com.frontelevationtrnce3.Model.Urlmodel;
import fenvolor.com.frontelevationtrnce3.R;
import fenvolor.com.frontelevationtrnce3.data.DatabaseHelper;
import fenvolor.com.frontelevationtrnce3.data.UrlDetails;

import java.util.ArrayList;

public class IntFrgment extends Fragment {

    /**
     * Bundle keys shared by newInstance and onCreate, so the two values come back from the
     * arguments when the system rebuilds the fragment.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * mParam2 is null, the literal "Category" or a category id, and it picks the branch the online
     * button takes; after a lookup both fields are overwritten with the chosen entry's url and id.
     */
    private String mParam1;
    private String mParam2;

    private View mViewRoot;
    /**
     * Held in a field so each listener can reach the same reference and detach itself from it on
     * its first result.
     */
    DatabaseReference databaseReference;
    CountDownTimer timer;
    /**
     * Null until getHelper first runs; onDestroy uses that null to decide whether a release is
     * owed.
     */
    private DatabaseHelper databaseHelper = null;

    /**
     * The framework recreates fragments through this no-argument constructor, which is why the
     * parameters travel in the arguments Bundle instead.
     */
    public IntFrgment() {
    }

    /**
     * Stores both values as arguments rather than fields, because only the arguments Bundle is
     * restored when the fragment is recreated.
     */
    public static IntFrgment newInstance(String param1, String param2) {
        IntFrgment fragment = new IntFrgment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made without newInstance; both params then stay
        // null, which sends the online button to the fetch-and-default branch.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached across calls; on a later call it is first detached from its
        // old parent, because a view that still has a parent cannot be added to another container.
        if (mViewRoot == null) {
            mViewRoot = inflater.inflate(R.layout.fragment_int_frgment, container, false);
        } else {
            if (mViewRoot.getParent() != null)
                ((ViewGroup) mViewRoot.getParent()).removeView(mViewRoot);
        }
        return mViewRoot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            Button button;
            final Button button1;
            final ProgressBar progressBar;
            final ImageView imageView;
            button = view.findViewById(R.id.btn);
            button1 = view.findViewById(R.id.btnoffline);
            progressBar = view.findViewById(R.id.pbHeaderProgress);
            imageView = view.findViewById(R.id.image);
            // The spinner stays hidden until a load starts.
            progressBar.setVisibility(View.GONE);
            // Captured once here and reused by the offline branch of the online button and by the
            // offline button.
            final FragmentManager fragmentManager2 = getFragmentManager();
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Counts the device as online only when an active network exists and is
                    // connected or connecting; a null active network means offline.
                    ConnectivityManager cm =
                            (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    boolean isConnected = activeNetwork != null &&
                            activeNetwork.isConnectedOrConnecting();
                    Log.d("yes1", "yes" + isConnected);
                    if (isConnected) {
                        // The image is swapped for the spinner while loading; onCancelled swaps
                        // them back.
                        progressBar.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.GONE);
                        // Branch rule: a non-null mParam2 with a non-empty list either refetches
                        // (for "Category") or looks up the id in memory; a null mParam2 or an
                        // empty list goes to the fetch in the outer else.
                        if (mParam2 != null && Category.getCategory().size() != 0) {
                            if (mParam2.equals("Category")) {
                                databaseReference = FirebaseDatabase.getInstance().getReference("interior design");
                                Log.d("yes1", "yes");
                                // The listener removes itself on the first result, so a later
                                // change under this node does not load the list again.
                                databaseReference.addValueEventListener(new ValueEventListener() {
                                    // Built fresh for each listener and handed whole to
                                    // Category.setCategory, so the shared list is replaced rather
                                    // than appended to.
                                    ArrayList<Urlmodel> urlmodels = new ArrayList<>();

                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        databaseReference.removeEventListener(this);
                                        // Each child of the node becomes one Urlmodel, with the
                                        // child's key copied into its id.
                                        for (DataSnapshot categorySnapshot : dataSnapshot.getChildren()) {

                                            Log.e("TAG", "Snapshot");
                                            Urlmodel urlmodel = categorySnapshot.getValue(Urlmodel.class);
                                            String key = categorySnapshot.getKey();
                                            urlmodel.setId(key);
                                            Log.d("check2", urlmodel + "child" + key);
                                            urlmodels.add(urlmodel);
                                        }
                                        Category.setCategory(urlmodels);
                                        // Each entry is inserted on its own, and a failed insert
                                        // is only logged, so one rejected row does not stop the
                                        // rest.
                                        for (int i = 0; i < Category.getCategory().size(); i++) {
                                            try {
                                                UrlDetails urlDetails = new UrlDetails(Category.getCategory().get(i).getUrl(), Category.getCategory().get(i).getId());

                                                Log.d("Check5", "" + urlDetails.imageaddress + "yes" + urlDetails.imageurl);
                                                Log.d("Check5", "" + urlDetails);
                                                getHelper().geUrlDao().create(urlDetails);
                                            } catch (Exception e) {
                                                Log.d("Check5", "yes" + e);
                                            }
                                        }
                                        // This runs in a database callback that can arrive after
                                        // the fragment is detached; the catch then drops the
                                        // navigation. commitAllowingStateLoss lets the swap go
                                        // through even if the activity has already saved its
                                        // state.
                                        try {
                                            FragmentManager fragmentManager2 = getFragmentManager();
                                            FragmentTransaction fragmentTransaction2 = fragmentManager2.beginTransaction();
                                            fragmentTransaction2.replace(R.id.fargment, FlipbuttonFragment.newInstance(mParam1));
                                            CheckArraylist.setBackpress(1);
                                            fragmentTransaction2.commitAllowingStateLoss();
                                        } catch (Exception e) {

                                        }
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {
                                        progressBar.setVisibility(View.GONE);
                                        imageView.setVisibility(View.VISIBLE);
                                    }
                                });
                            } else {
                                // Linear search for the entry whose id equals mParam2; a later
                                // match overwrites an earlier one. With ids "a", "b", "c" and
                                // mParam2 "b", entry 1 is picked; with no match, the url and id
                                // come from a freshly constructed Urlmodel.
                                String res = mParam2;
                                Log.d("yes2", "yes" + res);
                                Urlmodel urlmodel = new Urlmodel();
                                for (int i = 0; i < Category.getCategory().size(); i++) {
                                    if (res.equals(Category.getCategory().get(i).getId())) {
                                        urlmodel = Category.getCategory().get(i);
                                    }
                                }
                                // The chosen entry's url and id replace the params so they are
                                // what the recycler screen receives.
                                mParam1 = urlmodel.getUrl();
                                mParam2 = urlmodel.getId();
                                progressBar.setVisibility(View.GONE);
                                Log.d("check1", "int" + mParam1);
                                Log.d("check1", "in" + mParam1 + mParam2);
                                FragmentManager fragmentManager2 = getFragmentManager();
                                FragmentTransaction fragmentTransaction2 = fragmentManager2.beginTransaction();
                                fragmentTransaction2.replace(R.id.fargment, RecyleViewFragment.newInstance(mParam1, mParam2));
                                // A plain commit is used here because this runs inside the click
                                // handler, not in a later callback.
                                fragmentTransaction2.commit();
                            }
                        } else {
                            // Reached with no category given or no list loaded yet; it always
                            // fetches, then falls back to a default category.
                            databaseReference = FirebaseDatabase.getInstance().getReference("interior design");
                            Log.d("yes1", "yes");
                            databaseReference.addValueEventListener(new ValueEventListener() {
                                ArrayList<Urlmodel> urlmodels = new ArrayList<>();

                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    databaseReference.removeEventListener(this);
                                    for (DataSnapshot categorySnapshot : dataSnapshot.getChildren()) {

                                        Log.e("TAG", "Snapshot");
                                        Urlmodel urlmodel = categorySnapshot.getValue(Urlmodel.class);
                                        String key = categorySnapshot.getKey();
                                        urlmodel.setId(key);
                                        Log.d("check2", urlmodel + "child" + key);
                                        urlmodels.add(urlmodel);
                                    }
                                    Category.setCategory(urlmodels);
                                    for (int i = 0; i < Category.getCategory().size(); i++) {
                                        try {
                                            UrlDetails urlDetails = new UrlDetails(Category.getCategory().get(i).getUrl(), Category.getCategory().get(i).getId());

                                            Log.d("Check5", "" + urlDetails.imageaddress + "yes" + urlDetails.imageurl);
                                            Log.d("Check5", "" + urlDetails);
                                            getHelper().geUrlDao().create(urlDetails);
                                        } catch (Exception e) {
                                            Log.d("Check5", "yes" + e);
                                        }
                                    }
                                    Log.d("check2", "yes" + mParam2 + mParam1);
                                    try {
                                        // The default category is the entry whose id equals the
                                        // string resource first. If getActivity fails here because
                                        // the fragment is gone, the catch leaves mParam1 and
                                        // mParam2 as they were.
                                        String res = getActivity().getString(R.string.first);
                                        Urlmodel urlmodel = new Urlmodel();
                                        for (int i = 0; i < Category.getCategory().size(); i++) {
                                            if (res.equals(Category.getCategory().get(i).getId())) {
                                                urlmodel = Category.getCategory().get(i);
                                            }
                                        }
                                        mParam1 = urlmodel.getUrl();
                                        mParam2 = urlmodel.getId();
                                    } catch (Exception e) {

                                    }
                                    // The spinner is hidden whether or not the default lookup
                                    // succeeded, before navigating.
                                    progressBar.setVisibility(View.GONE);
                                    Log.d("check1", "int" + mParam1);
                                    Log.d("check1", "in" + mParam1 + mParam2);
                                    try {
                                        FragmentManager fragmentManager2 = getFragmentManager();
                                        FragmentTransaction fragmentTransaction2 = fragmentManager2.beginTransaction();
                                        fragmentTransaction2.replace(R.id.fargment, RecyleViewFragment.newInstance(mParam1, mParam2));
                                        fragmentTransaction2.commitAllowingStateLoss();
                                    } catch (Exception e) {

                                    }
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                    progressBar.setVisibility(View.GONE);
                                    imageView.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                    else {

                        // Offline path: the image is tinted with the preloader colour and the
                        // spinner shown, then this fragment is replaced.
                        Resources res = getActivity().getResources();

                        Log.d("check1", "Offint" + mParam1);
                            Log.d("check1", "Offin" + mParam1 + mParam2);

                        int newColor = res.getColor(R.color.color_preloader_start);
                        imageView.setColorFilter(newColor, PorterDuff.Mode.SRC_ATOP);
                        progressBar.setVisibility(View.VISIBLE);
                        FragmentTransaction fragmentTransaction2 = fragmentManager2.beginTransaction();
                        // A new instance with the same params inflates its own layout, giving a
                        // fresh screen from which the user can retry.
                        fragmentTransaction2.replace(R.id.fargment, IntFrgment.newInstance(mParam1, mParam2));
                        fragmentTransaction2.commit();
                    }
                }
            });
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentTransaction fragmentTransaction2 = fragmentManager2.beginTransaction();
                    // Opens the bundled offline gallery with a fixed title, needing no network.
                    fragmentTransaction2.replace(R.id.fargment, OfflineFragment.newInstance("Offline Design"));
                    fragmentTransaction2.commit();
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Released only if getHelper was called, so each helper obtained from OpenHelperManager is
        // paired with one releaseHelper and the field reset to null.
        if (databaseHelper != null)
        {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    /**
     * Created lazily from the activity on first use, then reused for every insert, and released
     * when the fragment is destroyed.
     */
    private DatabaseHelper getHelper()
    {
        if (databaseHelper == null)
        {
            databaseHelper = OpenHelperManager.getHelper(getActivity(), DatabaseHelper.class);
        }
        return databaseHelper;
    }
}
