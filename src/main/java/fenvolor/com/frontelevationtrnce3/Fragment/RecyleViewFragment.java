/*
 * Loads and shows the pictures of one category. onViewCreated sets the title, then starts a
 * background thread that reads the list either from the kept file or from the network. The thread
 * trims each line, skips blank ones, and writes the file when the list came from the network. It
 * then posts a PictureAdopter to the main thread. Any failure in that thread ends in
 * showIntFrgment on the main thread.
 */
package fenvolor.com.frontelevationtrnce3.Fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import fenvolor.com.frontelevationtrnce3.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

/**
 * Pictures of one category. param1 is the url of its list, one picture address a line, and param2
 * its id, which becomes the activity title. The list is kept in the files dir as id + ".txt" and
 * read from there next time. When it can't be had, IntFrgment takes over with the same params.
 */
public class RecyleViewFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Read only when no kept file exists, and passed on to IntFrgment.
     */
    private String mParam1;
    /**
     * Used as the title, as the kept file's name before ".txt" (for example "Gate Design.txt") and
     * as IntFrgment's second param.
     */
    private String mParam2;

    /**
     * The system needs a public no-arg constructor to recreate the fragment; the params come back
     * through getArguments.
     */
    public RecyleViewFragment() {
    }

    public static RecyleViewFragment newInstance(String param1, String param2) {
        RecyleViewFragment fragment = new RecyleViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recyle_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Held in a final local so the thread uses the same activity throughout; getActivity()
        // returns null once the fragment is detached.
        final Activity activity = getActivity();
        activity.setTitle(mParam2);
        final RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        final File file = new File(activity.getFilesDir(), mParam2 + ".txt");

        NetworkInfo activeNetwork = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Going offline stops the load only when nothing is kept. A kept file is read even without
        // a network, and a missing file is fetched when there is a connection.
        if (!file.exists() && (activeNetwork == null || !activeNetwork.isConnectedOrConnecting())) {
            showIntFrgment();
            return;
        }
        // The list is read off the main thread; only the views are touched on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The same flag picks the source and decides whether to write, so a kept list
                    // is never rewritten.
                    boolean kept = file.exists();
                    InputStream inputStream = kept ? new FileInputStream(file) : new URL(mParam1).openStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    final ArrayList<String> pictures = new ArrayList<>();
                    // readLine returns null at end of stream. The input "  a.jpg \n\n" gives the
                    // single entry "a.jpg".
                    for (String line; (line = bufferedReader.readLine()) != null; ) {
                        if (!line.trim().isEmpty()) {
                            pictures.add(line.trim());
                        }
                    }
                    bufferedReader.close();
                    // Written only after the whole list was read, so a failure while downloading
                    // leaves no file and the next visit tries the network again.
                    if (!kept) {
                        FileWriter writer = new FileWriter(file);
                        for (String picture : pictures) {
                            writer.write(picture + "\n");
                        }
                        writer.close();
                    }
                    // Adapters must be set on the main thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.setAdapter(new PictureAdopter(pictures));
                        }
                    });
                } catch (Exception e) {
                    // Any exception lands here, such as an unknown host or an unreadable file, and
                    // the user is sent to IntFrgment with the same params.
                    Log.d("check7", "" + e);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showIntFrgment();
                        }
                    });
                }
            }
        }).start();
    }

    void showIntFrgment() {
        // The thread can finish after the user has left. The fragment is then no longer added and
        // no transaction is made.
        if (isAdded()) {
            getFragmentManager().beginTransaction().replace(R.id.fargment, IntFrgment.newInstance(mParam1, mParam2)).commit();
        }
    }

    /**
     * One picture a row, each fetched off the main thread when its row is bound.
     */
    static class PictureAdopter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Rows map to entries by position. The list is complete before the adapter is built and is
         * not changed afterwards.
         */
        final ArrayList<String> pictures;

        PictureAdopter(ArrayList<String> pictures) {
            this.pictures = pictures;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // Rows are 200 dp tall, which is 400 px at density 2.0.
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (200 * parent.getResources().getDisplayMetrics().density)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ImageView imageView = (ImageView) holder.itemView;
            final String picture = pictures.get(position);
            // The tag records which picture the row wants now; the download's callback checks it.
            imageView.setTag(picture);
            // Clears the picture a reused row showed before, so it is not seen while the new one
            // loads.
            imageView.setImageDrawable(null);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Every bind starts its own thread and download. Nothing is cached, so
                        // scrolling back to a row fetches its picture again.
                        InputStream inputStream = new URL(picture).openStream();
                        // decodeStream returns null for data it cannot decode, which leaves the
                        // row blank.
                        final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        // Views may only be changed on the main thread, which post runs on.
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                // The row may have been bound to another picture meanwhile.
                                if (picture.equals(imageView.getTag())) {
                                    imageView.setImageBitmap(bitmap);
                                }
                            }
                        });
                    } catch (Exception e) {
                        // A failed download only logs, and the row stays empty.
                        Log.d("check7", "" + e);
                    }
                }
            }).start();
        }

        @Override
        public int getItemCount() {
            return pictures.size();
        }
    }
}
