/*
 * Builds a grid from the favourites held in memory by CheckArraylist, turning each entry into its
 * drawable id. A tap opens ViewPagerAcivity over that same id list, at the tapped position. The
 * screen reuses the offline grid's layout, which holds grid_view.
 */
package fenvolor.com.frontelevationtrnce3.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import fenvolor.com.frontelevationtrnce3.Adopter.AdopterGridView;
import fenvolor.com.frontelevationtrnce3.Check.CheckArraylist;
import fenvolor.com.frontelevationtrnce3.Model.ModelFileRead;
import fenvolor.com.frontelevationtrnce3.R;

import java.util.ArrayList;

/**
 * Grid of the favourite pictures; a tap opens them in ViewPagerAcivity at that picture.
 */
public class gridViewFavActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_offlinefargment);
        // Taken once in onCreate, so favourites added later show only after this screen is created
        // again.
        final ArrayList<Integer> data = new ArrayList<>();
        for (ModelFileRead modelFileRead : CheckArraylist.getFileReads()) {
            data.add(modelFileRead.getId());
        }
        GridView gridView = findViewById(R.id.grid_view);
        gridView.setAdapter(new AdopterGridView(this, data));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(gridViewFavActivity.this, ViewPagerAcivity.class);
                i.putIntegerArrayListExtra("data", data);
                // Sent as a String because ViewPagerAcivity reads "key1" with getStringExtra; the
                // first cell sends "0".
                i.putExtra("key1", "" + position);
                startActivity(i);
            }
        });
    }
}
