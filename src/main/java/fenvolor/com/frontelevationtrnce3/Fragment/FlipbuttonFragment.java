/*
 * Builds the category screen once its view exists. It checks connectivity and, when offline, hands
 * the R.id.fargment container to IntFrgment. Otherwise it adds one button for each entry that
 * Category.getCategory() holds at that moment, so entries added later appear only when the view is
 * made again. A click replaces this fragment with RecyleViewFragment for that entry's url and id.
 * mParam1 is only passed on to IntFrgment.
 */
package fenvolor.com.frontelevationtrnce3.Fragment;

import android.app.Fragment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import fenvolor.com.frontelevationtrnce3.Check.Category;
import fenvolor.com.frontelevationtrnce3.Check.CheckArraylist;
import fenvolor.com.frontelevationtrnce3.Model.Urlmodel;
import fenvolor.com.frontelevationtrnce3.R;

/**
 * One button per category, labelled with its id. A button opens that category's pictures and sets
 * backpress to 2, so the back key returns here. With no connection, IntFrgment takes over and its
 * online button brings this grid back.
 */
public class FlipbuttonFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private String mParam1;

    /**
     * The argument travels in a Bundle so it survives when the system recreates the fragment
     * through its no-arg constructor.
     */
    public static FlipbuttonFragment newInstance(String param1) {
        FlipbuttonFragment fragment = new FlipbuttonFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mParam1 stays null and is passed on as null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_flipbutton, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("Category");
        NetworkInfo activeNetwork = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A null NetworkInfo means no network at all; a connection that is still being set up
        // counts as online.
        if (activeNetwork == null || !activeNetwork.isConnectedOrConnecting()) {
            getFragmentManager().beginTransaction().replace(R.id.fargment, IntFrgment.newInstance(mParam1, "Category")).commit();
            // Returns before any button is made, since this view is being replaced.
            return;
        }
        LinearLayout buttons = view.findViewById(R.id.buttons);
        for (final Urlmodel urlmodel : Category.getCategory()) {
            Button button = new Button(getActivity());
            // The label is the category id, which RecyleViewFragment also uses as the activity
            // title.
            button.setText(urlmodel.getId());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before the replace so that the back key, handled outside this fragment,
                    // finds the value already in place.
                    CheckArraylist.setBackpress(2);
                    getFragmentManager().beginTransaction()
                            .replace(R.id.fargment, RecyleViewFragment.newInstance(urlmodel.getUrl(), urlmodel.getId())).commit();
                }
            });
            buttons.addView(button);
        }
    }
}
