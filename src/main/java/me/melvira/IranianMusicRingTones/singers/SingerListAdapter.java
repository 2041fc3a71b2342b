/*
 * Shows each Singer as a grid cell with its name and a Picasso-loaded image, and opens
 * SingerDetails for the tapped singer. getView recycles rows through a ViewHolder kept in the row
 * tag. Count and item are read straight from the list shared with SingerListActivity, and the id
 * is the row position.
 */
package me.melvira.IranianMusicRingTones.singers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import me.melvira.IranianMusicRingTones.R;
import me.melvira.IranianMusicRingTones.model.Singer;

public class SingerListAdapter extends ArrayAdapter<Singer> {

    /**
     * Cast to Activity in getView to get the inflater, and also used to start SingerDetails, so it
     * must be an Activity.
     */
    private Context mContext;
    private ArrayList<Singer> mlistDataGrid = new ArrayList<>();
    private int layoutResourceId;

    public SingerListAdapter(Context mContext, int layoutResourceId, ArrayList<Singer> mlistDataGrid) {
        super(mContext, layoutResourceId, mlistDataGrid);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.mlistDataGrid = mlistDataGrid;
    }

    @Override
    public int getCount() {
        return mlistDataGrid.size();
    }

    @Override
    public Singer getItem(int position) {
        return mlistDataGrid.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so the third cell has id 2.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;
        // Inflate and cache views only for a new row; a recycled row brings its holder in the tag.
        if (convertView == null) {
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.ring_singer_name = row.findViewById(R.id.ring_singer_name);
            holder.singer_img = row.findViewById(R.id.singer_img);
            holder.singer_li = row.findViewById(R.id.singer_li);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        holder.ring_singer_name.setText(mlistDataGrid.get(position).getName());
        Picasso.get().load(mlistDataGrid.get(position).getImageUrl()).into(holder.singer_img);

        // Rebound on every call, so the captured position matches the current singer.
        holder.singer_li.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent myIntent = new Intent(mContext.getApplicationContext(), SingerDetails.class);
                // The Singer object travels as the "Singer" extra, and SingerDetails reads it back
                // with getSerializableExtra, so Singer has to stay Serializable.
                myIntent.putExtra("Singer", mlistDataGrid.get(position));
                mContext.startActivity(myIntent);

            }
        });


        return row;
    }

    static class ViewHolder {
        TextView ring_singer_name;
        ImageView singer_img;
        LinearLayout singer_li;
    }

}
