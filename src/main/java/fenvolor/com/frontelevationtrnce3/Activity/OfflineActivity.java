/*
 * Fills the whole content area of the screen with an OfflineFragment built with the argument
 * "Offline Design".
 */
package fenvolor.com.frontelevationtrnce3.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import fenvolor.com.frontelevationtrnce3.Fragment.OfflineFragment;

/**
 * Hosts the grid of bundled designs.
 */
public class OfflineActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the system restores the fragment, and replacing
        // it here would throw away the restored one.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, OfflineFragment.newInstance("Offline Design")).commit();
        }
    }
}
