/*
 * Binds Ring objects to list rows and turns taps into calls on a host's ActivityAdapterInterface.
 * getView reuses a ViewHolder stored in the row tag, fills in the text, formatted counts and a
 * Picasso image, then reattaches three click listeners tied to the current position. A heart tap
 * flips the Ring's like state and count in place and redraws the list before notifying the host.
 * The host is registered with setCallback, and until then play and set taps do nothing.
 */
package me.melvira.IranianMusicRingTones.ringTones;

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

import me.melvira.IranianMusicRingTones.R;
import me.melvira.IranianMusicRingTones.model.Ring;

class RingListAdapter extends ArrayAdapter<Ring> {

    /**
     * Must be an Activity, because getView casts it to get a layout inflater.
     */
    private Context mContext;
    /**
     * This is the same list the caller passed in, and it is also handed to ArrayAdapter. Edits
     * made through either side show in the rows after notifyDataSetChanged.
     */
    private ArrayList<Ring> mlistDataGrid = new ArrayList<>();
    private int layoutResourceId;
    private ActivityAdapterInterface mActivityAdapterInterface;
    /**
     * Only logged on a play tap; nothing in this class changes it from 0.
     */
    private int activeRow = 0;

    public RingListAdapter(Context mContext, int layoutResourceId, ArrayList<Ring> mlistDataGrid) {
        super(mContext, layoutResourceId, mlistDataGrid);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.mlistDataGrid = mlistDataGrid;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        final ViewHolder holder;
        // A null convertView means a fresh row: inflate it and cache its child views in a
        // ViewHolder tag, so recycled rows skip findViewById.
        if (convertView == null) {
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.ring_text = row.findViewById(R.id.ring_text);
            holder.ring_singer_name = row.findViewById(R.id.ring_singer_name);
            holder.view_count = row.findViewById(R.id.view_count);
            holder.like_count = row.findViewById(R.id.like_count);
            holder.set_count = row.findViewById(R.id.set_count);
            holder.ring_img = row.findViewById(R.id.ring_img);
            holder.ring_li = row.findViewById(R.id.ring_li);
            holder.ring_setvoice = row.findViewById(R.id.ring_setvoice);
            holder.like = row.findViewById(R.id.like);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        // Every field is rebound on each call, because a recycled row still shows the previous
        // item's values.
        holder.ring_text.setText(mlistDataGrid.get(position).getName());
        holder.ring_singer_name.setText(mlistDataGrid.get(position).getSingerName());
        holder.view_count.setText(setNum(mlistDataGrid.get(position).getViewCount()));
        holder.like_count.setText(setNum(mlistDataGrid.get(position).getLikeCount()));
        holder.set_count.setText(setNum(mlistDataGrid.get(position).getSetCount()));
        // Picasso loads asynchronously and, for a reused ImageView, replaces any earlier pending
        // load into that view.
        Picasso.get().load(mlistDataGrid.get(position).getImageUrl()).into(holder.ring_img);

        // Listeners are set anew on every bind, so the captured position matches the row's current
        // item and not the one it showed before recycling.
        holder.ring_li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivityAdapterInterface != null) {
                    Log.i("Position", "" + mlistDataGrid.get(position).getRingToneId());
                    Log.i("activeRow", "" + activeRow);
                    // The first argument is the tone's ringToneId, not the row position.
                    mActivityAdapterInterface.playMusic(
                            mlistDataGrid.get(position).getRingToneId(),
                            mlistDataGrid.get(position).getRingToneUrl()
                    );
                }
            }
        });
        holder.ring_setvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivityAdapterInterface != null) {
                    mActivityAdapterInterface.setMusic(
                            mlistDataGrid.get(position).getRingToneId(),
                            mlistDataGrid.get(position).getRingToneUrl());
                }
            }
        });

        // The tag string mirrors likeStatus so the click handler can read the current state off
        // the view. It must be reset here, or a recycled row keeps the old item's tag.
        if (mlistDataGrid.get(position).isLikeStatus()) {
            holder.like.setTag("1");
            holder.like.setImageResource(R.drawable.heart_active);
        } else {
            holder.like.setTag("0");
            holder.like.setImageResource(R.drawable.heart);
        }

        // Active rows get the animation on the set button and a grey background. Other rows clear
        // both, since a recycled row would otherwise keep them.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.sample_animation);
        if (mlistDataGrid.get(position).isActive() ) {
            holder.ring_setvoice.startAnimation(animation);
            holder.ring_li.setBackgroundColor(Color.parseColor("#C0C0C0"));
        } else {
            holder.ring_setvoice.clearAnimation();
            holder.ring_li.setBackgroundColor(Color.TRANSPARENT);
        }

        holder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap flips the tag, icon, likeStatus and LikeCount together. For example, a
                // count of 41 becomes 42 on like and goes back to 41 on unlike.
                // notifyDataSetChanged redraws the row so the new count passes through setNum. The
                // host gets the same setLike call with the id in both branches, so the call itself
                // carries no like or unlike direction.
                if (holder.like.getTag().equals("0")) {
                    holder.like.setTag("1");
                    holder.like.setImageResource(R.drawable.heart_active);
                    mlistDataGrid.get(position).setLikeStatus(true);
                    mlistDataGrid.get(position).setLikeCount(mlistDataGrid.get(position).getLikeCount() + 1);
                    notifyDataSetChanged();
                    if (mActivityAdapterInterface != null) {
                        mActivityAdapterInterface.setLike(mlistDataGrid.get(position).getRingToneId());
                    }
                } else {
                    holder.like.setTag("0");
                    holder.like.setImageResource(R.drawable.heart);
                    mlistDataGrid.get(position).setLikeStatus(false);
                    mlistDataGrid.get(position).setLikeCount(mlistDataGrid.get(position).getLikeCount() - 1);
                    notifyDataSetChanged();
                    if (mActivityAdapterInterface != null) {
                        mActivityAdapterInterface.setLike(mlistDataGrid.get(position).getRingToneId());
                    }
                }
            }
        });

        return row;
    }

    /**
     * Until this is called, play and set taps are ignored, while like taps still change the local
     * Ring.
     */
    public void setCallback(ActivityAdapterInterface mActivityAdapterInterface) {
        this.mActivityAdapterInterface = mActivityAdapterInterface;
    }


    static class ViewHolder {
        TextView ring_text, ring_singer_name, view_count, like_count, set_count;
        ImageView ring_img, ring_setvoice, like;
        LinearLayout ring_li;
    }

    /**
     * Shortens a count using integer division, which truncates toward zero. A unit is used only
     * when the quotient is greater than 1 in magnitude. So 2,300,000 gives 2m; 1,500,000 gives
     * 1500k because a quotient of 1 million does not count; 2,500 gives 2k; 1,500 and 999 stay as
     * they are; -3,000 gives -3k.
     */
    private String setNum(int count) {

        int millions = count / 1000000;
        if (Math.abs(millions) > 1) {
            return millions + "m";
        }
        int thousands = count / 1000;
        if (Math.abs(thousands) > 1) {
            return thousands + "k";
        }
        return count + "";
    }
}
