/*
 * Runs the app's main screen: a navigation drawer, a banner ad, three interstitial ads, and a
 * fragment area. That area shows the list for the category whose id matches the R.string.first
 * resource. At start the category list comes from the local ORMLite table when it has rows,
 * otherwise from the Firebase "interior design" node when online, and otherwise an IntFrgment is
 * shown. The static list in Category is the shared state: onCreate, the refresh dialog and
 * onBackPressed all search it for the url and id passed to RecyleViewFragment. Drawer taps and
 * back presses move between that list and flipbuttonFragment using the back-press code kept in
 * CheckArraylist. A back press at the root opens Recommend when online, or a review/exit dialog
 * when offline.
 */
package fenvolor.com.frontelevationtrnce3.Activity;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import fenvolor.com.frontelevationtrnce3.Check.Category;
import fenvolor.com.frontelevationtrnce3.Check.CheckArraylist;
import fenvolor.com.frontelevationtrnce3.Fragment.FlipbuttonFragment;
import fenvolor.com.frontelevationtrnce3.Fragment.IntFrgment;
import fenvolor.com.frontelevationtrnce3.Fragment.RecyleViewFragment;
import fenvolor.com.frontelevationtrnce3.Model.ModelFileRead;
import fenvolor.com.frontelevationtrnce3.Model.Urlmodel;
import fenvolor.com.frontelevationtrnce3.R;
import fenvolor.com.frontelevationtrnce3.data.DatabaseHelper;
import fenvolor.com.frontelevationtrnce3.data.UrlDetails;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Registers itself as the NavigationView's listener in onCreate, so every drawer tap arrives in
 * onNavigationItemSelected.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    DatabaseReference databaseReference;
    /**
     * Overwritten with Category's current list on each drawer tap. The Firebase listeners below
     * fill their own local lists of the same name, not this field.
     */
    public  ArrayList<Urlmodel> urlmodels=new ArrayList<>();
    FragmentManager fragmentManager2;
    RecyleViewFragment frag ;
    /**
     * Built once with the argument "dev" when the activity is created, and the same Fragment
     * object is reused for every switch to the flip-button screen.
     */
    Fragment flipbuttonFragment= FlipbuttonFragment.newInstance("dev");
    public AdView mAdView;
    /**
     * Set in onCreate and returned by getInstance, so other classes reach the most recently
     * created activity through it.
     */
    static MainActivity instance;
    ProgressBar progressBar;
    FrameLayout frameLayout;
    /**
     * Filled by readfile with one ModelFileRead per line of PicFile.txt, then handed to
     * CheckArraylist.
     */
    ArrayList<ModelFileRead>filedata=new ArrayList<>();
    /**
     * Each interstitial has its own ad unit id from resources. mInterstitialAd stands in front of
     * the "more" store search, rateInterstitialAd in front of the rating page, and
     * shareinterstitialAd is loaded in onCreate.
     */
    InterstitialAd mInterstitialAd;
    InterstitialAd shareinterstitialAd;
    InterstitialAd rateInterstitialAd;

    static int filecheck=0;

    String pckgename;
    /**
     * Created lazily by getHelper and released in onDestroy; null means no helper is held.
     */
    private DatabaseHelper databaseHelper = null;
    private Dao<UrlDetails,Integer> urlDao;
    private List<UrlDetails> detailsesList;
    String serchapp;
    /**
     * Set true by the share item and false when the drawer fully opens. While it is true, closing
     * the drawer keeps the banner hidden instead of checking the network again.
     */
    Boolean checkad=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        String topic=getString(R.string.Topic);
        // Subscribes this install to the push topic named in resources; it runs on every create,
        // so the subscription is renewed each time the activity starts.
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
        mAdView= findViewById(R.id.adView);
        // The banner is requested even when offline; the connectivity check below hides it in that
        // case.
        mAdView.loadAd(new AdRequest.Builder().build());

        //Interestial Ad
        mInterstitialAd = new InterstitialAd(this);
        // Each interstitial is loaded once here. Later, isLoaded() decides whether a drawer item
        // shows the ad first or goes straight to the store.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.more_interstitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        //Share ad

        shareinterstitialAd=new InterstitialAd(this);
        shareinterstitialAd.setAdUnitId(getResources().getString(R.string.share_interstitial));
        shareinterstitialAd.loadAd(new AdRequest.Builder().build());

        //rate button ad
        rateInterstitialAd=new InterstitialAd(this);
        rateInterstitialAd.setAdUnitId(getResources().getString(R.string.rate_interstitial));
        rateInterstitialAd.loadAd(new AdRequest.Builder().build());

        // This result also decides, below, whether Firebase is queried when no cached rows exist.
        boolean isConnected = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network counts as offline, and a network that is still connecting counts
        // as online.
        isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        if (isConnected==false)
        {
            mAdView.setVisibility(View.GONE);
        }
        // Used as the publisher name in the store search query for the "more" item and its ad
        // listener.
        serchapp="samplestudio";
        pckgename=getApplication().getPackageName();
        instance=this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        frameLayout= findViewById(R.id.fargment);

        setSupportActionBar(toolbar);

        progressBar= findViewById(R.id.pbHeaderProgress);
       // Reads the file only while CheckArraylist holds no entries, so a recreated activity reuses
       // the earlier result instead of reading it again.
       if (CheckArraylist.getFileReads().size()==0)
        {
            readfile();
        }
        // Points at this package's cache folder on external storage; its total size is only
        // logged, and getFileSize gives 0 when the folder does not exist.
        String path=Environment.getExternalStorageDirectory().getAbsolutePath()+"/android/data/"+getPackageName()+"/cache";

        File file=new File(path);
        Long number=getFileSize(file);
        Log.d("check5",""+path);
        Log.d("check5",""+number);





        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle, registered here, animates the toolbar icon with the drawer; syncState sets
        // the icon to match the drawer's current open or closed state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        // A second listener, added next to the toggle, controls the banner: it is hidden while the
        // drawer moves or is open, and shown again on close only when allowed.
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {


            // Called for every change of position, so the banner disappears from the first
            // movement, also while the drawer is being closed.
            public void onDrawerSlide(View drawerView, float slideOffset) {
                //Called when a drawer's position changes.
                Log.d( "draw","opening");
                mAdView.setVisibility(View.GONE);
            }

            public void onDrawerOpened(View drawerView) {
                //Called when a drawer has settled in a completely open state.
                //The drawer is interactive at this point.
                Log.d( "draw","opened");
                checkad=false;
                mAdView.setVisibility(View.GONE);

            }

            public void onDrawerClosed(View drawerView) {
                //Called when a drawer has settled in a completely closed state.
                Log.d( "draw","closed");
                // After the share item, checkad is true and the banner stays hidden even though
                // the drawer has closed.
                if (checkad==true){
                    mAdView.setVisibility(View.GONE);
                }else{
                    // Connectivity is checked again at close time, so a banner hidden at start
                    // because the device was offline reappears once a network is available.
                    boolean isConnected = false;

                    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                    if (!isConnected) {
                        mAdView.setVisibility(View.GONE);
                    } else {
                        mAdView.setVisibility(View.VISIBLE);
                    }
                }


            }
            public void onDrawerStateChanged(int newState) {
                //Called when the drawer motion state changes. The new state will be one of STATE_IDLE, STATE_DRAGGING or STATE_SETTLING.
            }
        });

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Reads every cached UrlDetails row; whether any rows exist decides below if the list is
        // built locally or fetched.
        try {
            urlDao=getHelper().geUrlDao();
            detailsesList=urlDao.queryForAll();
        }catch (Exception e)
        {

        }
        // Cached path: each row becomes a Urlmodel with id from imageaddress and url from
        // imageurl, in table order, and Firebase is not queried.
        if (detailsesList.size()>0)
        {
            ArrayList<Urlmodel> urlmodelnew = new ArrayList<>();
            for (int i = 0; i<detailsesList.size(); i++) {
                UrlDetails urlDetails=detailsesList.get(i);
                Urlmodel urlmodel=new Urlmodel();
                urlmodel.setId(urlDetails.imageaddress);
                urlmodel.setUrl(urlDetails.imageurl);
                Log.d("Check5","yes"+urlmodel.getUrl()+urlmodel.getId());
                urlmodelnew.add(urlmodel);
            }

            Category.setCategory(urlmodelnew);


                // The sixth entry is only logged; with five or fewer entries an empty Urlmodel is
                // logged instead, so a short list does not throw here.
                Urlmodel urlmodel=Category.getCategory().size()>5?Category.getCategory().get(5):new Urlmodel();
            Log.d("Check5","yes1"+urlmodel.getId());
            Log.d("Check5","yes2"+urlmodel.getUrl());
            String res=getApplication().getString(R.string.first);

            Urlmodel urlmodel1 =new Urlmodel();
            // Picks the entry whose id equals R.string.first. The loop does not stop at a match,
            // so with duplicate ids the last one wins; with no match urlmodel1 keeps its default
            // values and those go to the fragment.
            for(int i = 0; i< Category.getCategory().size(); i++)
            {
                if (res.equals(Category.getCategory().get(i).getId()))
                {
                    urlmodel1 = Category.getCategory().get(i);
                }
            }

                String url=urlmodel1.getUrl();
                String id=urlmodel1.getId();

                Log.d("Check6", ""+url+"yes"+id);

                progressBar.setVisibility(View.GONE);

                // This runs synchronously inside onCreate, before any state is saved, so a plain
                // commit is used here rather than commitAllowingStateLoss.
                fragmentManager2=getFragmentManager();
                FragmentTransaction fragmentTransaction2=fragmentManager2.beginTransaction();
                fragmentTransaction2.replace(R.id.fargment,RecyleViewFragment.newInstance(url,id));

                fragmentTransaction2.commit();

        }
        else if (isConnected==true)
        {
            // No cached rows but online: the spinner stays visible until Firebase answers or
            // cancels.
            progressBar.setVisibility(View.VISIBLE);

            databaseReference= FirebaseDatabase.getInstance().getReference("interior design");

            Log.d("check1","yes");
            // The listener removes itself on the first result, so a later change of the
            // "interior design" node neither appends to Category nor replaces the fragment again.
            databaseReference.addValueEventListener(new ValueEventListener() {

                // Local to this listener and separate from the activity's field; the fetched
                // categories reach other code only through Category.
                ArrayList<Urlmodel> urlmodels=new ArrayList<>();
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    databaseReference.removeEventListener(this);
                    // Each child of the node becomes one Urlmodel; its key is stored as the id,
                    // and that id is later compared with R.string.first.
                    for (DataSnapshot categorySnapshot : dataSnapshot.getChildren()) {
                        Log.e("TAG", "Snapshot");

                        Urlmodel urlmodel = categorySnapshot.getValue(Urlmodel.class);
                        String key=categorySnapshot.getKey();
                        urlmodel.setId(key);

                        Log.d("check2", urlmodel+"child"+key);

                        urlmodels.add(urlmodel);

                    }

                    // From here on Category holds the fetched list, which onBackPressed and the
                    // refresh dialog read later.
                    Category.setCategory(urlmodels);

                    String res=getApplication().getString(R.string.first);

                    Urlmodel urlmodel1 =new Urlmodel();
                    // Each category is also written to the local table. On the next launch, the
                    // check above then finds rows and builds the list offline without Firebase. A
                    // failed insert is only logged, so one bad row does not stop the loop.
                    for(int i = 0; i< Category.getCategory().size(); i++)
                    {
                        try{
                            UrlDetails urlDetails=new UrlDetails(
                                    Category.getCategory().get(i).getUrl(),
                                    Category.getCategory().get(i).getId());
                            Log.d("Check5", urlDetails.imageaddress+"yes"+urlDetails.imageurl);

                            Log.d("Check5", ""+urlDetails);
                            getHelper().geUrlDao().create(urlDetails);
                        }catch (Exception e)
                        {
                            Log.d("Check5","yes"+e);
                        }

                        // Same selection rule as in the cached path: the last entry whose id
                        // equals R.string.first is used.
                        if (res.equals(Category.getCategory().get(i).getId()))
                       {
                            urlmodel1 = Category.getCategory().get(i);
                      }
                    }
                    String url=urlmodel1.getUrl();
                    String id=urlmodel1.getId();

                    Log.d("Check5", ""+url+"yes"+id);

                    progressBar.setVisibility(View.GONE);
                    // The callback can arrive after the activity has saved its state, so
                    // commitAllowingStateLoss is used, and an IllegalStateException from the
                    // transaction is caught so that the callback ends without a fragment change.
                    try {

                        // When the activity title reads "Category", the flip-button screen is
                        // shown instead of the first category's list.
                        if (getTitle().equals("Category"))
                        {
                            fragmentManager2=getFragmentManager();
                            FragmentTransaction fragmentTransaction2=fragmentManager2.beginTransaction();
                            fragmentTransaction2.replace(R.id.fargment,flipbuttonFragment);
                            fragmentTransaction2.commitAllowingStateLoss();

                        }
                        else
                        {

                            fragmentManager2=getFragmentManager();
                            FragmentTransaction fragmentTransaction2=fragmentManager2.beginTransaction();
                            fragmentTransaction2.replace(R.id.fargment,RecyleViewFragment.newInstance(url,id));
                            fragmentTransaction2.commitAllowingStateLoss();
                        }

                    }catch(java.lang.IllegalStateException ex)
                    {

                    }

                }
                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // On cancel only the spinner is hidden; the fragment area keeps whatever it
                    // showed before.
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
        else
        {
            // Offline and no cached rows: IntFrgment is shown with null arguments instead of a
            // list.
            progressBar.setVisibility(View.GONE);

            FragmentManager fragmentManager2=getFragmentManager();
            FragmentTransaction fragmentTransaction2=fragmentManager2.beginTransaction();
            fragmentTransaction2.replace(R.id.fargment,IntFrgment.newInstance(null,null));
            fragmentTransaction2.commit();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Refreshed from Category on every tap and logged; the branches below do not read it.
        urlmodels= Category.getCategory();
        Log.d("check2", ""+urlmodels.size());

        // Favourite, article and offline items each start their own activity; as for every item,
        // the drawer is closed at the end.
        if (id == R.id.Favourite) {

            Intent i=new Intent(this, gridViewFavActivity.class);
            startActivity(i);

        }
        else if (id==R.id.articel)
        {

            Intent i=new Intent(this, ArrticalActivity.class);
            startActivity(i);

        }
        else if(id==R.id.OfflineDesign){
            Intent i=new Intent(this,OfflineActivity.class);
            startActivity(i);
        }

        else if(id==R.id.rate){
            // When the ad is ready, the store page opens only after the ad is closed, through the
            // listener set below. That listener is attached at the end of every item selection,
            // so it is in place before the ad can close.
            if (rateInterstitialAd.isLoaded()){
                rateInterstitialAd.show();
            }
            else{
                // Opens this app's page in the store app. NO_HISTORY keeps the store screen out of
                // the back stack, and NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
                Uri uri = Uri.parse("market://details?id=" + pckgename);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // Reached only when no app can handle the market: scheme; the same page is
                    // then opened in a browser.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + pckgename)));
                }
            }
        }
        else if(id==R.id.nav_share){
            // Hides the banner and sets checkad, so the drawer closing at the end of this method
            // leaves the banner hidden until the drawer is opened again.
            mAdView.setVisibility(View.GONE);
            checkad=true;
            Log.d("check45","yes");
            String shareBody = "http://play.google.com/store/apps/details?id="+pckgename;
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            // createChooser always asks the user which app to share with, even when one app is set
            // as the default.
            startActivity(Intent.createChooser(sharingIntent, "Share using"));
        }
        else if (id==R.id.refresh){

               // Refresh asks for confirmation first; nothing is deleted or fetched unless the
               // positive button is tapped.
               AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View viewInflated = getLayoutInflater().inflate(R.layout.refresh_button, null);
                builder.setView(viewInflated);

                builder.setPositiveButton("Refresh", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        Log.d("devyes3",""+getTitle().toString());

                        boolean isConnected = false;

                        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                        isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                        // Offline taps only show a toast, so the cache is never cleared when it
                        // cannot be fetched again.
                        if (isConnected) {

                            if (getTitle().toString()!=null)
                            {

                                // The app's internal files folder; openFileInput in readfile reads
                                // PicFile.txt from this same folder, so that file is deleted too.
                                String path=getFilesDir().getAbsolutePath();

                                // With an empty Category nothing is cleared or fetched; the
                                // refresh goes ahead only when a list already exists.
                                if(Category.getCategory().size()==0)
                                {
                                    Log.d("devyes3", "yes");
                                }
                                else{
                                    Log.d("devyes3", "no");
                                    try{
                                        File file=new File(path);
                                        Log.d("check", ""+file);

                                        File dir = new File(path);
                                        // Deletes each direct child; File.delete fails on a
                                        // non-empty subfolder, so only files and empty folders are
                                        // removed.
                                        if(dir.isDirectory())
                                        {
                                            String[] children = dir.list();
                                            for(int i = 0; i < children.length; i++)
                                            {
                                                new File(dir, children[i]).delete();
                                            }
                                        }
                                        Log.d("check6", "del");

                                        // Every cached row is deleted so that the fetch below
                                        // writes a fresh copy, and old categories do not survive
                                        // next to new ones.
                                        urlDao=getHelper().geUrlDao();
                                        detailsesList=urlDao.queryForAll();
                                        if (detailsesList.size()>0)
                                        {
                                            Log.d("size", "yes");
                                            urlDao.delete(detailsesList);
                                        }


                                    }catch (Exception e)
                                    {
                                        Log.d("size", "not"+e);
                                    }

                                    // Category is emptied before the fetch, so until onDataChange
                                    // runs, code that reads it sees no categories.
                                    Category.getCategory().clear();

                                    // The fragment area and banner are hidden while loading; the
                                    // callbacks below restore the area but not the banner, which
                                    // returns on a later drawer close.
                                    progressBar.setVisibility(View.VISIBLE);
                                    frameLayout.setVisibility(View.GONE);
                                    mAdView.setVisibility(View.GONE);

                                    databaseReference= FirebaseDatabase.getInstance().getReference("interior design");

                                    Log.d("check1","yes");
                                    // Same one-shot fetch and caching as in onCreate, except that
                                    // the result always replaces the area with the first
                                    // category's list.
                                    databaseReference.addValueEventListener(new ValueEventListener() {

                                        ArrayList<Urlmodel> urlmodels=new ArrayList<>();
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {
                                            databaseReference.removeEventListener(this);
                                            for (DataSnapshot categorySnapshot : dataSnapshot.getChildren()) {
                                                Log.e("TAG", "Snapshot");

                                                Urlmodel urlmodel = categorySnapshot.getValue(Urlmodel.class);
                                                String key=categorySnapshot.getKey();
                                                urlmodel.setId(key);

                                                Log.d("check2", urlmodel+"child"+key);

                                                urlmodels.add(urlmodel);

                                            }

                                            Category.setCategory(urlmodels);

                                            Urlmodel urlmodel1 =new Urlmodel();
                                            for(int i = 0; i< Category.getCategory().size(); i++)
                                            {
                                                try{
                                                    UrlDetails urlDetails=new UrlDetails(
                                                            Category.getCategory().get(i).getUrl(),
                                                            Category.getCategory().get(i).getId());
                                                    Log.d("Check5", urlDetails.imageaddress+"yes"+urlDetails.imageurl);

                                                    Log.d("Check5", ""+urlDetails);
                                                    getHelper().geUrlDao().create(urlDetails);
                                                }catch (Exception e)
                                                {
                                                    Log.d("Check5","yes"+e);
                                                }

                                                // Same rule as the other paths: the last entry whose
                                                // id equals R.string.first is passed to the
                                                // fragment.
                                                if (getApplication().getString(R.string.first).equals(Category.getCategory().get(i).getId()))
                                                {
                                                    urlmodel1 = Category.getCategory().get(i);
                                                }
                                            }
                                            String url=urlmodel1.getUrl();
                                            String id=urlmodel1.getId();

                                            Log.d("Check5", ""+url+"yes"+id);
                                            Log.d("yes5", "offline1");

                                            progressBar.setVisibility(View.GONE);
                                            frameLayout.setVisibility(View.VISIBLE);
                                            try{
                                                Log.d("yes5", "offline");
                                                Log.d("yes5", ""+url);
                                                Log.d("yes5", ""+id);
                                                fragmentManager2=getFragmentManager();
                                                FragmentTransaction fragmentTransaction2=fragmentManager2.beginTransaction();
                                                fragmentTransaction2.replace(R.id.fargment,RecyleViewFragment.newInstance(url,id));
                                                // Code 0 marks the list as the root again, so the
                                                // next back press with an empty back stack goes to
                                                // Recommend or the exit dialog.
                                                CheckArraylist.setBackpress(0);
                                                fragmentTransaction2.commitAllowingStateLoss();
                                            }catch (Exception e)
                                            {

                                            }

                                        }
                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            // On cancel the area is shown again, but Category
                                            // stays empty because it was cleared above.
                                            progressBar.setVisibility(View.GONE);
                                            frameLayout.setVisibility(View.VISIBLE);
                                        }
                                    });


                                }

                            }

                        }
                        else {
                            Toast.makeText(MainActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();

                        }
                    }
                });

                builder.setNegativeButton("Cancel",new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel() dismisses the dialog and triggers any cancel listener; no data
                        // has been touched at this point.
                        dialog.cancel();
                    }
                });

                builder.show();

        }

        else if(id==R.id.more){
            // Shows the ad when ready; the listener set below then opens the publisher search when
            // the ad is closed. Without a loaded ad, the search opens at once.
            if (mInterstitialAd.isLoaded()){
                mInterstitialAd.show();
            }
            else{
                // Searches the store for apps by the publisher in serchapp, falling back to the
                // web store when no app handles market: links.
                Uri uri = Uri.parse("market://search?q=pub:\"" + serchapp);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/search?q=pub:\"" + serchapp)));
                }
            }
        }

        else{

            // Any other item, such as a category entry, swaps in the flip-button fragment; code 1
            // makes the next back press rebuild the first category's list.
            fragmentManager2=getFragmentManager();
            FragmentTransaction fragmentTransaction2=fragmentManager2.beginTransaction();
            fragmentTransaction2.replace(R.id.fargment,flipbuttonFragment);
            CheckArraylist.setBackpress(1);
            fragmentTransaction2.commit();
        }
        //more interstial
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Uri uri = Uri.parse("market://search?q=pub:\"" + serchapp);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/search?q=pub:\"" + serchapp)));
                }
            }
        });
        rateInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Uri uri = Uri.parse("market://details?id=" + pckgename);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + pckgename)));
                }
            }
        });

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Closing the drawer here fires onDrawerClosed, which decides whether the banner returns;
        // returning true marks the tapped item as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Returns null until the first onCreate has run.
     */
    public static MainActivity getInstance()
    {
        return instance;
    }

    void con()
    {
    }


    /**
     * Each line of PicFile.txt must hold one decimal integer; for example, the lines "3" and "7"
     * become ModelFileRead(3) and ModelFileRead(7). A missing file is only logged, and
     * CheckArraylist is left unchanged.
     */
    void readfile() {

        try {
            InputStream inputStream = getApplication().openFileInput("PicFile.txt");

            Log.d("key2", "" + inputStream);
            if ( inputStream != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";

                while ( (receiveString = bufferedReader.readLine()) != null ) {
                    int i = Integer.parseInt(receiveString);
                    Log.d("key2", "" + i);
                    filedata.add(new ModelFileRead(i));
                }

                inputStream.close();
                // The list is handed over only after the whole file has been read, so
                // CheckArraylist never receives a partly read file.
                CheckArraylist.setFileReads(filedata);
            }
        }
        catch (FileNotFoundException e) {
            Log.e("login activity", "File not found: " + e.toString());
        } catch (IOException e) {
            Log.e("login activity", "Can not read file: " + e.toString());
        }

    }



    /**
     * Replaces Category with 26 fixed category names, each built with null as the second
     * constructor argument.
     */
    void getcategory()
    {
        ArrayList<Urlmodel> categroy=new ArrayList<>();
        categroy.add(new Urlmodel("Calling design",null));
        categroy.add(new Urlmodel("Floor design",null));
        categroy.add(new Urlmodel("Wall Decoration",null));
        categroy.add(new Urlmodel("Gate Design",null));
        categroy.add(new Urlmodel("Door Design",null));
        categroy.add(new Urlmodel("Bedroom Design",null));
        categroy.add(new Urlmodel("Front Elevation Design",null));
        categroy.add(new Urlmodel("Wardrobe Design",null));
        categroy.add(new Urlmodel("Bathroom Design",null));
        categroy.add(new Urlmodel("Kitchen Cabinet Design",null));
        categroy.add(new Urlmodel("Curtain Design",null));
        categroy.add(new Urlmodel("House Furniture Design",null));
        categroy.add(new Urlmodel("Swimming Pool Design",null));
        categroy.add(new Urlmodel("Livingroom Design",null));
        categroy.add(new Urlmodel("Bathroom Vanity Design",null));
        categroy.add(new Urlmodel("Kitchen Design",null));
        categroy.add(new Urlmodel("House Plan 3D",null));
        categroy.add(new Urlmodel("Office Furniture Design",null));
        categroy.add(new Urlmodel("Garden Design",null));
        categroy.add(new Urlmodel("Wedding Decorations",null));
        categroy.add(new Urlmodel("DIY Pallet Projects",null));
        categroy.add(new Urlmodel("DIY Garden Ideas",null));
        categroy.add(new Urlmodel("DIY Storage Ideas",null));
        categroy.add(new Urlmodel("DIY Paper Crafts",null));
        categroy.add(new Urlmodel("DIY Recycled Plastic Bottles",null));
        categroy.add(new Urlmodel("DIY Planter Ideas",null));
        Category.setCategory(categroy);

    }

    /**
     * The helper is fetched from OpenHelperManager on first use and reused for the life of this
     * activity, which releases it when destroyed.
     */
    private DatabaseHelper getHelper(){
        if (databaseHelper == null){
            databaseHelper = OpenHelperManager.getHelper(this,DatabaseHelper.class);
        }
        return databaseHelper;
    }

    @Override
    protected void onDestroy() {
        // The helper is released only when this activity obtained one, and the field is cleared so
        // that it is not released twice.
        super.onDestroy();
        if (databaseHelper != null){
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    /**
     * Sums sizes with a queue instead of recursion. A missing path gives 0 and a plain file gives
     * its own length. Example: a folder holding a 100-byte file and a subfolder with a 50-byte
     * file gives 150 plus the subfolder's own length(), whose value the platform defines.
     */
    public static long getFileSize(final File file) {
        if (file == null || !file.exists())
            return 0;
        if (!file.isDirectory())
            return file.length();
        final List<File> dirs = new LinkedList<File>();
        dirs.add(file);
        long result = 0;
        while (!dirs.isEmpty()) {
            // Taking from the head of the LinkedList and adding subfolders to the tail walks the
            // tree level by level.
            final File dir = dirs.remove(0);
            if (!dir.exists())
                continue;
            final File[] listFiles = dir.listFiles();
            // Unreadable folders, where listFiles returns null, and empty folders add nothing.
            if (listFiles == null || listFiles.length == 0)
                continue;
            for (final File child : listFiles) {
                result += child.length();
                if (child.isDirectory())
                    dirs.add(child);
            }
        }
        return result;
    }
    @Override
    public void onBackPressed() {

        // Connectivity is read up front but used only when the back press falls through to the
        // last branch.
        boolean isConnected = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        int d = getFragmentManager().getBackStackEntryCount();
        // The order matters: an open drawer is closed first, then a fragment back-stack entry is
        // popped, and only then is the CheckArraylist code used.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);

        } else if (d > 0) {


            getFragmentManager().popBackStack();
        } else {
            // Code 2 steps back to the flip-button screen and lowers the code to 1.
            if (CheckArraylist.getBackpress()==2)
            {
                CheckArraylist.setBackpress(1);
                fragmentManager2=getFragmentManager();
                FragmentTransaction fragmentTransaction2=fragmentManager2.beginTransaction();
                fragmentTransaction2.replace(R.id.fargment,flipbuttonFragment);

                fragmentTransaction2.commit();
            }

            else if (CheckArraylist.getBackpress()==1)
            {
                // Code 1 steps back to the first category's list and lowers the code to 0, so the
                // following back press reaches the last branch.
                CheckArraylist.setBackpress(0);

                try{

                    // Same selection as in onCreate when Category has entries; when it is empty,
                    // the fragment gets a null url and the R.string.first value as its id.
                    if (Category.getCategory().size()>0)
                {
                    String res=getApplication().getString(R.string.first);

                    Urlmodel urlmodel1 =new Urlmodel();
                    for(int i = 0; i< Category.getCategory().size(); i++)
                    {
                        if (res.equals(Category.getCategory().get(i).getId()))
                        {
                            urlmodel1 = Category.getCategory().get(i);
                        }
                    }

                    String url=urlmodel1.getUrl();
                    String id=urlmodel1.getId();

                    Log.d("Check6", ""+url+"yes"+id);

                    progressBar.setVisibility(View.GONE);

                    fragmentManager2=getFragmentManager();
                    FragmentTransaction fragmentTransaction2=fragmentManager2.beginTransaction();
                    fragmentTransaction2.replace(R.id.fargment,RecyleViewFragment.newInstance(url,id));

                    fragmentTransaction2.commit();
                }
                else{
                    String res=getApplication().getString(R.string.first);

                    fragmentManager2=getFragmentManager();
                    FragmentTransaction fragmentTransaction2=fragmentManager2.beginTransaction();
                    fragmentTransaction2.replace(R.id.fargment,RecyleViewFragment.newInstance(null,res));

                    fragmentTransaction2.commit();
                }
                }
                catch(Exception ex){

                    // Any exception while building the list falls back to the IntFrgment screen,
                    // and the code has already been set to 0.
                    FragmentManager fragmentManager2=getFragmentManager();
                    FragmentTransaction fragmentTransaction2=fragmentManager2.beginTransaction();
                    fragmentTransaction2.replace(R.id.fargment,IntFrgment.newInstance(null,null));
                    fragmentTransaction2.commit();

                }
            }
            else {
                // At the root, an online device opens Recommend and an offline one gets the
                // review/exit dialog, so the activity never finishes directly from here.
                if (isConnected){
                Intent i=new Intent(this,Recommend.class);
                startActivity(i);
                }
                else{
                    exitByBackKey();
                }
            }
        }

    }
        /**
         * Two-button dialog: Review opens this app's store page with the same market-then-web
         * fallback, and Exit finishes the activity.
         */
        protected void exitByBackKey() {

        AlertDialog alertbox = new AlertDialog.Builder(this).create();
        alertbox.setTitle("Review");
        alertbox.setMessage("if You like this app give me a review thanks!");
        alertbox.setButton(Dialog.BUTTON_POSITIVE, "Review", new DialogInterface.OnClickListener() {

            // do something when the button is clicked
            public void onClick(DialogInterface arg0, int arg1) {
                Uri uri = Uri.parse("market://details?id=" + pckgename);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + pckgename)));
                }
            }
        });

        alertbox.setButton(Dialog.BUTTON_NEGATIVE, "Exit", new DialogInterface.OnClickListener() {

            // do something when the button is clicked
            public void onClick(DialogInterface arg0, int arg1) {
               // finish() closes only this activity; any other activities still on the task stay
               // open.
               finish();
            }
        });

        alertbox.show();
    }
}
