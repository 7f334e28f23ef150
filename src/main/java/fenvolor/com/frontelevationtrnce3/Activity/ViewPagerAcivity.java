/*
 * Shows the drawable ids passed in the intent as a pager of full pictures, one per page, and lets
 * the user save the shown picture as a favourite. onCreate reads the ids, builds an adapter that
 * makes one ImageView per page on demand, jumps to the start page and wires the button to
 * addFavourite. A favourite goes both to the file and to the list held by CheckArraylist, so the
 * favourites grid shows it at once.
 */
package fenvolor.com.frontelevationtrnce3.Activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import fenvolor.com.frontelevationtrnce3.Check.CheckArraylist;
import fenvolor.com.frontelevationtrnce3.Model.ModelFileRead;
import fenvolor.com.frontelevationtrnce3.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Full pictures of the drawable ids in extra "data", swiped one a page, starting at the position
 * in extra "key1" (a String). The button adds the shown picture to the favourites.
 */
public class ViewPagerAcivity extends AppCompatActivity {

    /**
     * Shared by the adapter and the favourite button, which both index it by pager position.
     */
    ArrayList<Integer> data;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        data = getIntent().getIntegerArrayListExtra("data");
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView itself, as returned by instantiateItem, so an
                // identity check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ViewPagerAcivity.this);
                imageView.setImageResource(data.get(position));
                // Pages are made when the pager asks for a position and removed again in
                // destroyItem when it drops them.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The position arrives as a String, so "11" opens page 11. A missing or non-numeric value
        // makes parseInt throw, and onCreate fails.
        viewPager.setCurrentItem(Integer.parseInt(getIntent().getStringExtra("key1")));
        findViewById(R.id.favourite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the page shown at tap time, not the start page.
                addFavourite(data.get(viewPager.getCurrentItem()));
            }
        });
    }

    /**
     * Appends the drawable id as a line of PicFile.txt, the file MainActivity.readfile reads back,
     * and adds it to the favourites in memory.
     */
    void addFavourite(int id) {
        try {
            // MODE_APPEND keeps earlier favourites. Each call adds one line, so adding the same
            // picture twice writes it twice.
            FileOutputStream outputStream = openFileOutput("PicFile.txt", MODE_APPEND);
            outputStream.write((id + "\n").getBytes());
            outputStream.close();
            // Reached only when the write and the close succeed. On IOException the in-memory list
            // is left unchanged and only a log line is written.
            CheckArraylist.getFileReads().add(new ModelFileRead(id));
            Toast.makeText(this, "Added to Favourite", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Log.e("favourite", "Can not write file: " + e.toString());
        }
    }
}
