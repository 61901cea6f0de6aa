/*
 * Lists videos in a RecyclerView with a cover image, title, views, likes, a favourite toggle and a
 * share action. Tapping the cover or the title hands the video's ID to TopTenVideoListActivity to
 * play and sets its title there. The favourite icons write a status of "1" or "0" for the video
 * into tbl_chVideoFavourite through DataBase. They also set the same status on the activity's
 * topTenArrayList entry and ask the activity's vAdapter to rebind. The video list and the database
 * handle are static, so all instances share them and read the list from the most recent
 * constructor call.
 */
package com.aldalia.margpartner.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.TopTenVideoListActivity;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.modelclass.TicketModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TopTenVideoAdapter extends RecyclerView.Adapter<TopTenVideoAdapter.MyViewHolder> {

    /**
     * Static and assigned by each constructor call, so a new adapter replaces the list for any
     * existing instance.
     */
    public static ArrayList<TicketModel> videos;
    private Context mContext;
    /**
     * ID of the video most recently tapped for playback.
     */
    public String sVideoId = "";
    /**
     * Replaced with a new DataBase on each favourite click, then opened and closed within that
     * click.
     */
    public static DataBase db;
    /**
     * ID of the video whose favourite status was last toggled.
     */
    String mVideoId = "";

    String mTitle = "";
    String mLikes = "";
    String mViews = "";
    String mUrl = "";

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView title,views,likes,desc;
        ImageView iv_video,iv_favourite,iv_unfavourite;
        LinearLayout ll_share_row;

        public MyViewHolder(View view) {
            super(view);
            title =  view.findViewById(R.id.tv_title_tpo_ten);
            views =  view.findViewById(R.id.tv_views_top_ten);
            likes =  view.findViewById(R.id.tv_likes_top_ten);
            iv_video = view.findViewById(R.id.iv_video_top_ten);
            iv_favourite=view.findViewById(R.id.iv_favourite_top_ten);
            iv_unfavourite=view.findViewById(R.id.iv_unfavourite_top_ten);
            ll_share_row=view.findViewById(R.id.ll_share_row_top_ten);
        }
    }


    /**
     * Only the reference is stored, in the static field. Later changes to the caller's list show
     * up after a notify call.
     */
    public TopTenVideoAdapter(ArrayList<TicketModel> videos, Context mContext) {
        TopTenVideoAdapter.videos = videos;
        this.mContext = mContext;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_list_top_ten, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Values are read from the static list at this position. Views and likes are shown after
        // fixed labels.
        TicketModel movie = videos.get(position);
        holder.title.setText(movie.getVideoTitle());
        holder.views.setText("Views : " + movie.getVideoViews());
        holder.likes.setText("Likes : " + movie.getVideoLikes());

        try {
            // Status "0" shows the unfavourite icon; any other value shows the favourite icon. A
            // null status is treated like "0" and shows the unfavourite icon.
            String status = videos.get(position).getVideoStatus();
            if (status == null || status.equalsIgnoreCase("0")){
                holder.iv_unfavourite.setVisibility(View.VISIBLE);
                holder.iv_favourite.setVisibility(View.GONE);
            }else {
                holder.iv_unfavourite.setVisibility(View.GONE);
                holder.iv_favourite.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // fit() resizes the image to the ImageView's measured size, and centerCrop() fills the
        // view by cropping the overflow.
        Picasso.get().load(movie.getCoverLink()).fit().centerCrop()
                .into(holder.iv_video);
        // Cover and title trigger the same action. Both capture the bind-time position and read
        // the video at click time.
        holder.iv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TicketModel anExample = videos.get(position);
                sVideoId = anExample.getVideoId();
                String videoName = anExample.getVideoTitle();
                // Calls the activity's static members directly, so its tv_title_channel must
                // already be set up when a row is tapped.
                TopTenVideoListActivity.tv_title_channel.setText(videoName);
                TopTenVideoListActivity.callToPlayChannelVideo(sVideoId);

            }
        });

        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TicketModel anExample = videos.get(position);
                sVideoId = anExample.getVideoId();
                String videoName = anExample.getVideoTitle();
                TopTenVideoListActivity.tv_title_channel.setText(videoName);
                TopTenVideoListActivity.callToPlayChannelVideo(sVideoId);

            }
        });

        // Marks the video as a favourite. If a row for its ID exists, it is updated to "1"; if
        // not, a new row with "1" is inserted. For example, a first tap on video V inserts (V,
        // "1"), and a later tap on the favourite icon updates that row to "0".
        holder.iv_unfavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoId = videos.get(position).getVideoId();
                db = new DataBase(mContext);
                try {
                    db.open();
                    ContentValues values = new ContentValues();
                    // sqlEscapeString wraps the ID in single quotes and doubles any quote inside
                    // it. The result can go straight into the query and is passed as the where
                    // value to update1.
                    String videoIdLiteral = DatabaseUtils.sqlEscapeString(mVideoId);
                    String qry = "select chVideoId,chFavouriteStatus from tbl_chVideoFavourite where chVideoId = " + videoIdLiteral;
                    Cursor c = db.getAll(qry);
                    // A count above zero means the ID is already stored. moveToFirst is needed
                    // before reading column 0.
                    if (c.getCount() > 0) {
                        c.moveToFirst();
                        values.put("chVideoId", c.getString(0));
                        values.put("chFavouriteStatus", "1");
                        db.update1("tbl_chVideoFavourite", values, "chVideoId", videoIdLiteral, "sd", true);

                        // The same status is set on the activity's topTenArrayList entry at this
                        // position, so the list it holds matches the table.
                        TopTenVideoListActivity.topTenArrayList.get(position).setVideoStatus("1");

                    } else {
                        values.put("chVideoId", mVideoId);
                        values.put("chFavouriteStatus", "1");
                        db.insert("tbl_chVideoFavourite", values);
                        TopTenVideoListActivity.topTenArrayList.get(position).setVideoStatus("1");
                    }
                    c.close();
                    db.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This runs outside the try, so the list is rebound even if the database step
                // failed.
                TopTenVideoListActivity.vAdapter.notifyDataSetChanged();
            }
        });

        // Mirror of the handler above, writing "0" so the video is no longer a favourite. With no
        // stored row, it inserts one with "0".
        holder.iv_favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoId = videos.get(position).getVideoId();
                db = new DataBase(mContext);
                try {
                    db.open();
                    ContentValues values = new ContentValues();
                    String videoIdLiteral = DatabaseUtils.sqlEscapeString(mVideoId);
                    String qry = "select chVideoId,chFavouriteStatus from tbl_chVideoFavourite where chVideoId = " + videoIdLiteral;
                    Cursor c = db.getAll(qry);
                    if (c.getCount() > 0) {
                        c.moveToFirst();
                        values.put("chVideoId", c.getString(0));
                        values.put("chFavouriteStatus", "0");
                        db.update1("tbl_chVideoFavourite", values, "chVideoId", videoIdLiteral, "sd", true);

                        TopTenVideoListActivity.topTenArrayList.get(position).setVideoStatus("0");

                    } else {
                        values.put("chVideoId", mVideoId);
                        values.put("chFavouriteStatus", "0");
                        db.insert("tbl_chVideoFavourite", values);
                        TopTenVideoListActivity.topTenArrayList.get(position).setVideoStatus("0");
                    }
                    c.close();
                    db.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                TopTenVideoListActivity.vAdapter.notifyDataSetChanged();
            }
        });

        // Opens the system chooser with the title as the subject and the cover link as the shared
        // text.
        holder.ll_share_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareMsg = videos.get(position).getVideoTitle();
                String shareLink = videos.get(position).getCoverLink();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, shareMsg);
                intent.putExtra(Intent.EXTRA_TEXT, shareLink);
                mContext.startActivity(Intent.createChooser(intent, "Share this video"));
            }
        });
    }


    @Override
    public int getItemCount() {
        // The count comes from the static list, so it reflects whichever list the last constructor
        // stored.
        return videos.size();
    }


}
