/*
 * Shows the article screen by inflating one fixed layout; it keeps no state and reads nothing from
 * its intent.
 */
package fenvolor.com.frontelevationtrnce3.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import fenvolor.com.frontelevationtrnce3.R;

/**
 * Shows the bundled article.
 */
public class ArrticalActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrtical);
    }
}
