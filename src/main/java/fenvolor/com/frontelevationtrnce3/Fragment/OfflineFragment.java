/*
 * Shows a grid of 22 bundled front-elevation thumbnails and opens the tapped picture in
 * ViewPagerAcivity, passing the full-size image list and the tapped position. An interstitial ad
 * starts loading when the view is created. On a tap at position 11 or 21 with an ad loaded, the ad
 * is shown after a short delay, the position is kept in CheckArraylist, and the gallery opens from
 * the ad listener once the ad is closed. In every other case the gallery opens at once.
 */
package fenvolor.com.frontelevationtrnce3.Fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import fenvolor.com.frontelevationtrnce3.Activity.ViewPagerAcivity;
import fenvolor.com.frontelevationtrnce3.Adopter.AdopterGridView;
import fenvolor.com.frontelevationtrnce3.Check.CheckArraylist;
import fenvolor.com.frontelevationtrnce3.R;

import java.util.ArrayList;

public class OfflineFragment extends Fragment {

    private View mViewRoot;
    /**
     * Static, so every instance shares it and the last newInstance call decides its value.
     */
    static String title;
    GridView gridView;
    AdopterGridView gridViewAdopter;

  InterstitialAd loadInterstitialAd;
    /**
     * dataS holds the thumbnails the grid shows; dataL holds the full-size images handed to the
     * viewer, in the same order.
     */
    ArrayList<Integer> dataS=new ArrayList<>();
    ArrayList<Integer> dataL=new ArrayList<>();
    /**
     * The title goes into a static field, not the arguments Bundle, so it is not saved with the
     * fragment.
     */
    public static OfflineFragment newInstance(String param1) {
        title=param1;
        OfflineFragment fragment = new OfflineFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached; on a repeat call it is detached from its previous parent
        // before being returned.
        if (mViewRoot == null) {
            mViewRoot = inflater.inflate(R.layout.fragment_offlinefargment, container, false);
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
    // The ad is requested at view creation so it has time to load before a qualifying tap.
    loadInterstitialAd = new InterstitialAd(getActivity());
    loadInterstitialAd.setAdUnitId(getResources().getString(R.string.more_interstitial));
    loadInterstitialAd.loadAd(new AdRequest.Builder().build());
    gridView = view.findViewById(R.id.grid_view);
    // getdata has to fill dataS before the adapter is built from it.
    getdata();
    gridViewAdopter = new AdopterGridView(getActivity(), dataS);
    gridView.setAdapter(gridViewAdopter);
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only positions 11 and 21 pass this test in a 22-item grid; position 0 is excluded
            // because 0 % 11 is also 0.
            if ((position % 11) == 0 && position != 0) {
                Log.d("check", "yes");
                if (loadInterstitialAd.isLoaded()) {
                    Toast.makeText(getActivity(), "AD Loading" , Toast.LENGTH_SHORT).show();
                    Log.d("check", "yes2");
                    // The Handler is created on the main thread, so show() runs there 1200 ms
                    // after the tap, after the toast has appeared.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            loadInterstitialAd.show();
                        }
                    }, 1200);
// The position is saved in shared state because the viewer is then started from onAdClosed, which
// does not receive this tap's arguments.
CheckArraylist.setClick(position);
                } else {
                    // With no ad loaded, a qualifying tap opens the viewer directly, just like any
                    // other position.
                    Intent i = new Intent(getActivity(), ViewPagerAcivity.class);
                    i.putIntegerArrayListExtra("data", dataL);
                    i.putExtra("key1", "" + position);
                    startActivity(i);
                }
            } else {
                Intent i = new Intent(getActivity(), ViewPagerAcivity.class);
                i.putIntegerArrayListExtra("data", dataL);
                i.putExtra("key1", "" + position);
                startActivity(i);
            }
        }
    });
    // Attached after the first load request; it fires only for an ad that was shown and then
    // closed.
    loadInterstitialAd.setAdListener(new AdListener() {
        @Override
        public void onAdClosed() {

            Log.d("check4", "yes");
            // A new ad is requested at once so one can be ready for the next qualifying tap.
            loadInterstitialAd.loadAd(new AdRequest.Builder().build());

                Intent i = new Intent(getActivity(), ViewPagerAcivity.class);
                i.putIntegerArrayListExtra("data", dataL);
                i.putExtra("key1", "" + CheckArraylist.getClick());
                startActivity(i);


        }
    });


}catch (Exception e){

}
    }
    /**
     * Refills both lists on every call and must run before the adapter is built. Both arrays
     * hold 22 entries in matching order. Grid position n shows thumbnail re n and opens full image
     * n, for n from 0 to 21.
     */
    void getdata(){
        int pic[] = {R.drawable.frontelevationwithtiles0,
                R.drawable.frontelevationwithtiles1,
                R.drawable.frontelevationwithtiles2,
                R.drawable.frontelevationwithtiles3,
                R.drawable.frontelevationwithtiles4,
                R.drawable.frontelevationwithtiles5,
                R.drawable.frontelevationwithtiles6,
                R.drawable.frontelevationwithtiles7,
                R.drawable.frontelevationwithtiles8,
                R.drawable.frontelevationwithtiles9,
                R.drawable.frontelevationwithtiles10,
                R.drawable.frontelevationwithtiles11,
                R.drawable.frontelevationwithtiles12,
                R.drawable.frontelevationwithtiles13,
                R.drawable.frontelevationwithtiles14,
                R.drawable.frontelevationwithtiles15,
                R.drawable.frontelevationwithtiles16,
                R.drawable.frontelevationwithtiles17,
                R.drawable.frontelevationwithtiles18,
                R.drawable.frontelevationwithtiles19,
                R.drawable.frontelevationwithtiles20,
                R.drawable.frontelevationwithtiles21
        };
        // Both lists are cleared first so a repeated call does not double them; without this, a
        // second call would leave 44 entries in each.
        dataL.clear();
        dataS.clear();
        for (int i=0;i<pic.length;i++){
            dataL.add(pic[i]);
        }
        // The thumbnail ids follow the same order as pic, so index n in dataS matches index n in
        // dataL.
        int pic1[]={
                R.drawable.frontelevationwithtiles_re0,
                R.drawable.frontelevationwithtiles_re1,
                R.drawable.frontelevationwithtiles_re2,
                R.drawable.frontelevationwithtiles_re3,
                R.drawable.frontelevationwithtiles_re4,
                R.drawable.frontelevationwithtiles_re5,
                R.drawable.frontelevationwithtiles_re6,
                R.drawable.frontelevationwithtiles_re7,
                R.drawable.frontelevationwithtiles_re8,
                R.drawable.frontelevationwithtiles_re9,
                R.drawable.frontelevationwithtiles_re10,
                R.drawable.frontelevationwithtiles_re11,
                R.drawable.frontelevationwithtiles_re12,
                R.drawable.frontelevationwithtiles_re13,
                R.drawable.frontelevationwithtiles_re14,
                R.drawable.frontelevationwithtiles_re15,
                R.drawable.frontelevationwithtiles_re16,
                R.drawable.frontelevationwithtiles_re17,
                R.drawable.frontelevationwithtiles_re18,
                R.drawable.frontelevationwithtiles_re19,
                R.drawable.frontelevationwithtiles_re20,
                R.drawable.frontelevationwithtiles_re21


        };
        for (int i=0;i<pic1.length;i++){
            dataS.add(pic1[i]);
        }

    }

}
