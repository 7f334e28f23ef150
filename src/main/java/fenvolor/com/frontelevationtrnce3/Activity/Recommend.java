/*
 * Backs the two buttons of the closing screen. One opens a store search for the publisher name
 * held in MainActivity's serchapp field, and the other finishes both screens. Both need
 * MainActivity.getInstance() to return the running main screen.
 */
package fenvolor.com.frontelevationtrnce3.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import fenvolor.com.frontelevationtrnce3.R;

/**
 * Shown by the back key on the last screen: the publisher's other apps, or Exit, which closes
 * MainActivity and this screen.
 */
public class Recommend extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        findViewById(R.id.more_apps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so the field's current value is used rather than one taken
                // when this screen opened.
                String serchapp = MainActivity.getInstance().serchapp;
                // The market scheme needs a store app to handle it; without one, startActivity
                // throws ActivityNotFoundException and the web search page is opened instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\"" + serchapp)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/search?q=pub:\"" + serchapp)));
                }
            }
        });
        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both are finished, because finishing only this screen would return the user to
                // MainActivity.
                MainActivity.getInstance().finish();
                finish();
            }
        });
    }
}
