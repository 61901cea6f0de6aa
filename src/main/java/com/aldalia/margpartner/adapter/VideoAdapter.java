/*
 * Binds a list of TicketModel videos into rows that show a title, a description, a YouTube
 * thumbnail loaded by video id, and favourite or unfavourite icons. Tapping the title or
 * description copies that video's title, description and URL into static fields of
 * VideoListActivity and asks it to play the video id. The favourite icons write status "1" or "0"
 * to tbl_videoFavourite, then set the same status on the model and refresh
 * VideoListActivity.mAdapter. The share area sends the title and URL as plain text through a
 * chooser.
 */
package com.aldalia.margpartner.adapter;

import android.app.Activity;
import android.content.ContentValues;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.VideoListActivity;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.modelclass.TicketModel;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {
    /**
     * The constructor stores the caller's list reference. Item count and every bind read it, so
     * changes the caller makes to that list show up after a notify.
     */
    private List<TicketModel> videoList;
    Activity act;
    /**
     * Holds the id of the most recently tapped row. That id is what gets passed to
     * CallToPlayVideo.
     */
    private String VIDEO_ID="";
    boolean b=true;
    /**
     * Static, and replaced with a new DataBase on every favourite tap. Each handler opens and
     * closes it within its own click.
     */
    public static DataBase db;
    String mVideoId="",mVideoStatus;
    /**
     * Position of the last row whose title or description was tapped. Being static, it can be read
     * without a reference to the adapter.
     */
    public static int sPosition;
    private boolean[] favorites;
    boolean mFlag=true;
    /**
     * Looks up each child view once per inflated row, so a rebind only sets values and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, desc;
        ImageView iv_video, iv_unfavourite,iv_favourite;
        LinearLayout ll_share_row;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_title);
            desc = (TextView) view.findViewById(R.id.tv_description);
            iv_video=(ImageView)view.findViewById(R.id.iv_video);
            iv_favourite=(ImageView)view.findViewById(R.id.iv_favourite);
            iv_unfavourite=(ImageView)view.findViewById(R.id.iv_unfavourite);
            ll_share_row=(LinearLayout)view.findViewById(R.id.ll_share_row);
        }
    }


    public VideoAdapter(Activity act, List<TicketModel> videoList,boolean flag) {
        this.videoList = videoList;
        this.act = act;
        this.mFlag=flag;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // still lets the row's layout params resolve against it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final TicketModel video = videoList.get(position);
        holder.title.setText(video.getVideoTitle());
        try{
            // Status "0" or null shows the unfavourite icon, and any other value shows the favourite
            // icon. Both icons are set on every bind, so a recycled row does not keep the previous
            // row's state.
            String status = videoList.get(position).getVideoStatus();
            if(status == null || status.equalsIgnoreCase("0")){
                holder.iv_unfavourite.setVisibility(View.VISIBLE);
                holder.iv_favourite.setVisibility(View.GONE);
            }else{
                holder.iv_unfavourite.setVisibility(View.GONE);
                holder.iv_favourite.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        holder.desc.setText(video.getVideoDescription());
        Glide.with(act)
                .load("https://img.youtube.com/vi/"+video.getVideoId()+"/0.jpg")
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_video);

        // Listeners are set again on every bind and capture this bind's position. They read the
        // list entry for that position only when clicked.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static fields are filled before the title view is updated and
                // CallToPlayVideo runs, so the activity already holds this video's details when
                // playback starts.
                sPosition=position;
                VIDEO_ID= videoList.get(position).getVideoId();
                VideoListActivity.mTitle=videoList.get(position).getVideoTitle();
                VideoListActivity.mDesc=videoList.get(position).getVideoDescription();
                VideoListActivity.mYoutubeURL=videoList.get(position).getVideoUrl();
                VideoListActivity.tv_title_vl.setText(VideoListActivity.mTitle);
                VideoListActivity.CallToPlayVideo(VIDEO_ID);
            }
        });
        // Does the same as a tap on the title, so either text view starts the video.
        holder.desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sPosition=position;
                VIDEO_ID= videoList.get(position).getVideoId();
                VideoListActivity.mTitle=videoList.get(position).getVideoTitle();
                VideoListActivity.mDesc=videoList.get(position).getVideoDescription();
                VideoListActivity.mYoutubeURL=videoList.get(position).getVideoUrl();
                VideoListActivity.tv_title_vl.setText(VideoListActivity.mTitle);
                VideoListActivity.CallToPlayVideo(VIDEO_ID);
            }
        });

        holder.iv_unfavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The favourite handlers toggle the row's own video; its entry is shared with
                // MenuDynamic.youtubeList, so the status set here shows in every list.
                mVideoId= videoList.get(position).getVideoId();
                db=new DataBase(act);
                Cursor c = null;
                try {
                    db.open();
                    ContentValues values = new ContentValues();
                    // sqlEscapeString wraps the id in single quotes and doubles any quote inside
                    // it, so the id is compared as one string literal.
                    c = db.getAll("select videoId, favouriteStatus from tbl_videoFavourite where videoId = " + DatabaseUtils.sqlEscapeString(mVideoId));
                    // A count above zero means a row already exists for this id, so it is updated.
                    // Otherwise a new row is inserted. Either branch marks the model "1", so the
                    // rebind shows the favourite icon.
                    if (c.getCount() > 0) {
                        c.moveToFirst();
                        values.put("videoId", c.getString(0));
                        values.put("favouriteStatus", "1");
                        //update normal
                        db.update1("tbl_videoFavourite", values, "videoId", DatabaseUtils.sqlEscapeString(mVideoId), "sd", true);
                        videoList.get(position).setVideoStatus("1");
                    } else {
                        values.put("videoId", mVideoId);
                        values.put("favouriteStatus", "1");
                        //insert normal one
                        db.insert("tbl_videoFavourite", values);
                        videoList.get(position).setVideoStatus("1");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                } finally {
                    // The null check covers open or getAll throwing before the cursor was
                    // assigned. The cursor is closed before the database.
                    if (c != null) c.close();
                    db.close();
                }
                // This runs even when the database step threw. It rebinds every row, so the icons
                // follow the status just written into the row's video.
                VideoListActivity.mAdapter.notifyDataSetChanged();
            }
        });

        // Mirrors the unfavourite handler but writes and sets status "0", so after the rebind the
        // unfavourite icon is visible again.
        holder.iv_favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mVideoId="";
                mVideoId= videoList.get(position).getVideoId();
                db=new DataBase(act);
                Cursor c = null;
                try {
                    db.open();
                    ContentValues values = new ContentValues();
                    c = db.getAll("select videoId, favouriteStatus from tbl_videoFavourite where videoId = " + DatabaseUtils.sqlEscapeString(mVideoId));
                    if (c.getCount() > 0) {
                        c.moveToFirst();
                        values.put("videoId", c.getString(0));
                        values.put("favouriteStatus", "0");
                        //update normal
                        db.update1("tbl_videoFavourite", values, "videoId", DatabaseUtils.sqlEscapeString(mVideoId), "sd", true);
                        videoList.get(position).setVideoStatus("0");
                    } else {
                        values.put("videoId", mVideoId);
                        values.put("favouriteStatus", "0");
                        //insert normal one
                        db.insert("tbl_videoFavourite", values);
                        videoList.get(position).setVideoStatus("0");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                } finally {
                    if (c != null) c.close();
                    db.close();
                }
                VideoListActivity.mAdapter.notifyDataSetChanged();
            }
        });

        // Sends the title as the subject and the URL as the text. The chooser lets the user pick
        // the receiving app on each share.
        holder.ll_share_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String subject=videoList.get(position).getVideoTitle();
                String url=videoList.get(position).getVideoUrl();
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                sharingIntent.putExtra(Intent.EXTRA_TEXT,url);
                act.startActivity(Intent.createChooser(sharingIntent, "Share this video"));
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's current size.
        return videoList.size();
    }
}
