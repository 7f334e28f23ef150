/*
 * Shows each drawable id of the list as a centre-cropped ImageView cell in a GridView. getItem
 * returns the id itself and getItemId the position.
 */
package fenvolor.com.frontelevationtrnce3.Adopter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Grid cells for a list of drawable ids, one picture a cell.
 */
public class AdopterGridView extends BaseAdapter {

    Context context;
    ArrayList<Integer> data;

    public AdopterGridView(Context context, ArrayList<Integer> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView can only be a cell this adapter made earlier, so the cast holds. A reused
        // cell keeps its size and scale type and only gets the new picture.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (100 * context.getResources().getDisplayMetrics().density)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        imageView.setImageResource(data.get(position));
        return imageView;
    }
}
