/*
 * Fills each list row from a Ring: name, singer, shortened counters, a remote cover image through
 * Picasso, the heart state and an active-row highlight. Row views are reused through a ViewHolder
 * kept in each view's tag. Taps on the row, the set button and the heart go to the
 * ActivityAdapterInterface given by setCallback. Without a callback, play and set taps do nothing,
 * while the heart still updates the Ring and redraws the list.
 */
package me.melvira.IranianMusicRingTones;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

class RingListAdapter extends ArrayAdapter<Ring> {
    /**
     * Must be an Activity, because getView casts it to obtain the layout inflater.
     */
    private Context mContext;
    private int layoutResourceId;
    /**
     * The constructor replaces the initial empty list with the caller's list, which is also the
     * list handed to ArrayAdapter. The adapter therefore reads the same objects the caller fills.
     */
    private ArrayList<Ring> mlistDataGrid = new ArrayList<Ring>();
    private ActivityAdapterInterface mActivityAdapterInterface;
    private int activeRow=0;

    public RingListAdapter(Context mContext, int layoutResourceId, ArrayList<Ring> mlistDataGrid) {
        super(mContext, layoutResourceId, mlistDataGrid);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.mlistDataGrid = mlistDataGrid;
    }

    @Override
    public View getView(final int position, View listItem, ViewGroup parent) {
        ViewHolder holder =null;
        // Child views are inflated and looked up only for a new row. A recycled row brings its
        // holder back through the tag.
        if (listItem == null) {
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            listItem = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.ring_text = listItem.findViewById(R.id.ring_text);
            holder.ring_singer_name = listItem.findViewById(R.id.ring_singer_name);
            holder.view_count = listItem.findViewById(R.id.view_count);
            holder.like_count = listItem.findViewById(R.id.like_count);
            holder.set_count = listItem.findViewById(R.id.set_count);
            holder.ring_img = listItem.findViewById(R.id.ring_img);
            holder.ring_li = listItem.findViewById(R.id.ring_li);
            holder.ring_setvoice = listItem.findViewById(R.id.ring_setvoice);
            holder.like = listItem.findViewById(R.id.like);
            listItem.setTag(holder);

        } else {
            holder = (ViewHolder) listItem.getTag();
        }
        holder.ring_text.setText(mlistDataGrid.get(position).name);
        holder.ring_singer_name.setText(mlistDataGrid.get(position).getSingerName());
        // Counters pass through setNum, so a view count of 2500 shows as "2k".
        holder.view_count.setText(setNum(mlistDataGrid.get(position).getViewCount()));
        holder.like_count.setText(setNum(mlistDataGrid.get(position).getLikeCount()));
        holder.set_count.setText(setNum(mlistDataGrid.get(position).getSetCount()));

        Picasso.get().load(mlistDataGrid.get(position).getImageUrl()).into(holder.ring_img);
        // Listeners are attached again on every bind and capture this call's position, so a
        // recycled view acts on the row it now displays.
        holder.ring_li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mActivityAdapterInterface!=null) {
                    Log.i("Position", "" + mlistDataGrid.get(position).ringToneId);
                    Log.i("activeRow", "" + activeRow);
                    mActivityAdapterInterface.playMusic(mlistDataGrid.get(position).ringToneId , mlistDataGrid.get(position).ringToneUrl);
                }
            }
        });
        holder.ring_setvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mActivityAdapterInterface!=null) {
                    mActivityAdapterInterface.setMusic(mlistDataGrid.get(position).ringToneId, mlistDataGrid.get(position).ringToneUrl);
                }
            }
        });

        // The tag mirrors likeStatus as "1" or "0", which lets the click handler read the current
        // state from the view itself.
        if(mlistDataGrid.get(position).isLikeStatus()){
            holder.like.setTag("1");
            holder.like.setImageResource(R.drawable.heart_active);
        }
        else {
            holder.like.setTag("0");
            holder.like.setImageResource(R.drawable.heart);
        }

        // Both branches set the background and the animation explicitly, because a recycled view
        // may still show the previous row's highlight.
        Animation animation = AnimationUtils.loadAnimation(getContext(),
                R.anim.sample_animation);
        if(mlistDataGrid.get(position).isActive()){
            holder.ring_setvoice.startAnimation(animation);
            holder.ring_li.setBackgroundColor(Color.parseColor("#C0C0C0"));
        }
        else{
            holder.ring_setvoice.clearAnimation();
            holder.ring_li.setBackgroundColor(Color.TRANSPARENT);
        }
        final ViewHolder finalHolder = holder;
        holder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Toggle: adds or removes one like on the Ring, redraws the list, then reports to
                // the host. The same setLike call serves both directions, so the host receives
                // only the id.
                if (finalHolder.like.getTag().equals("0")){
                    finalHolder.like.setTag("1");
                    finalHolder.like.setImageResource(R.drawable.heart_active);
                    mlistDataGrid.get(position).setLikeStatus(true);
                    mlistDataGrid.get(position).setLikeCount( mlistDataGrid.get(position).getLikeCount()+1);
                    notifyDataSetChanged();
                    if(mActivityAdapterInterface!=null) {
                        mActivityAdapterInterface.setLike(mlistDataGrid.get(position).ringToneId);
                    }
                }
                else{
                    finalHolder.like.setTag("0");
                    finalHolder.like.setImageResource(R.drawable.heart);
                    mlistDataGrid.get(position).setLikeStatus(false);
                    mlistDataGrid.get(position).setLikeCount( mlistDataGrid.get(position).getLikeCount()-1);
                    notifyDataSetChanged();
                    if(mActivityAdapterInterface!=null) {
                        mActivityAdapterInterface.setLike(mlistDataGrid.get(position).ringToneId);
                    }
                }
            }
        });
        return listItem;
    }
    /**
     * Until this is called, play and set taps are ignored and heart taps stay local.
     */
    public void setCallback(ActivityAdapterInterface cl) {
        mActivityAdapterInterface = cl;
    }

    /**
     * Caches a row's child views so findViewById runs once per inflated row.
     */
    static class ViewHolder {
        TextView ring_text;
        TextView ring_singer_name;
        TextView view_count;
        TextView like_count;
        TextView set_count;
        ImageView ring_img;
        LinearLayout ring_li;
        ImageView ring_setvoice;
        ImageView like;
    }
    /**
     * Shortens a count by integer division. 3,400,000 gives a quotient of 3 and returns "3m".
     * 1,500,000 gives 1, which is not above 1, so it falls through to thousands and returns
     * "1500k". 1500 likewise stays "1500". Negative counts are compared by absolute quotient.
     */
    private String setNum(int n){
        int n0 = n /1000000;
        if (Math.abs(n0) > 1) {
            return n0+"m";
        }

        else{
            n0 = n /1000;
            if (Math.abs(n0) > 1) {
                return n0+"k";
            }
            else{
                return n+"";
            }
        }
    }
}
