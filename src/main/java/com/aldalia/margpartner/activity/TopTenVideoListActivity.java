/*
 * onCreate reads the favourite flags into a map, then copies up to ten videos into the static list
 * with their flag, defaulting to "0". It takes the first video's id and title, builds a fresh
 * player fragment and attaches the adapter. The player arrives asynchronously, so mPlayer is
 * cleared first and callToPlayChannelVideo ignores taps until onInitializationSuccess stores the
 * new player. The static fields are shared by every instance, so the last onCreate to run owns
 * them.
 */
package com.aldalia.margpartner.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.adapter.TopTenVideoAdapter;
import com.aldalia.margpartner.bssActvity.activity.views.MenuDynamic;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.modelclass.TicketModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plays one channel video and lists the first ten entries of MenuDynamic.youtubeList with their
 * favourite state from tbl_chVideoFavourite. The state is static because TopTenVideoAdapter reaches
 * the title, the list, the adapter and the player through this class.
 */
public class TopTenVideoListActivity extends AppCompatActivity {

    /**
     * Static so the adapter can change the title; it holds the view of whichever instance ran
     * onCreate last.
     */
    public static TextView tv_title_channel;
    /**
     * One list shared by all instances, cleared and refilled on each onCreate.
     */
    public static ArrayList<TicketModel> topTenArrayList = new ArrayList<TicketModel>();
    public static TopTenVideoAdapter vAdapter;
    /**
     * Null until the player reports successful initialization.
     */
    public static YouTubePlayer mPlayer;
    /**
     * Set from the first entry before the player is requested; the success callback reads it
     * later.
     */
    private String VIDEO_ID = "";
    RecyclerView rv_top_ten;
    DataBase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_ten_video_list);
        tv_title_channel = (TextView) findViewById(R.id.tv_title_channel);
        rv_top_ten = (RecyclerView) findViewById(R.id.rv_top_ten);

        // The favourite flags of this screen live in their own table, keyed by video id.
        HashMap<String, String> favourites = new HashMap<>();
        // A database failure is caught and leaves the map empty or partly filled, so unread videos
        // show "0".
        try {
            db = new DataBase(this);
            db.open();
            Cursor c = db.getAll("select chVideoId,chFavouriteStatus from tbl_chVideoFavourite");
            // moveToFirst is false on an empty table, which skips the loop.
            if (c.moveToFirst()) {
                do {
                    // When chVideoId repeats, the last row's status wins.
                    favourites.put(c.getString(0), c.getString(1));
                } while (c.moveToNext());
            }
            c.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Copies, so the channel favourite flags never change the entries VideoListActivity shows.
        topTenArrayList.clear();
        // Stops at ten or at the list's size, whichever comes first: seven videos give seven rows
        // and twenty give ten. MenuDynamic.youtubeList must be non-null here.
        for (int i = 0; i < MenuDynamic.youtubeList.size() && i < 10; i++) {
            TicketModel video = MenuDynamic.youtubeList.get(i);
            TicketModel ticketModel = new TicketModel();
            ticketModel.setVideoId(video.getVideoId());
            ticketModel.setVideoTitle(video.getVideoTitle());
            ticketModel.setVideoLikes(video.getVideoLikes());
            ticketModel.setVideoViews(video.getVideoViews());
            ticketModel.setCoverLink(video.getCoverLink());
            ticketModel.setVideoStatus(favourites.containsKey(video.getVideoId()) ? favourites.get(video.getVideoId()) : "0");
            topTenArrayList.add(ticketModel);
        }

        if (topTenArrayList.size() > 0) {
            VIDEO_ID = topTenArrayList.get(0).getVideoId();
            tv_title_channel.setText(topTenArrayList.get(0).getVideoTitle());
        } else {
            Toast.makeText(TopTenVideoListActivity.this, "No videos list available", Toast.LENGTH_SHORT).show();
        }
        // Clears any player from an earlier instance so taps are dropped until the new one is
        // ready.
        mPlayer = null;
        playYoutubeVideo();

        // The adapter gets the same list instance, so its positions index topTenArrayList.
        vAdapter = new TopTenVideoAdapter(topTenArrayList, this);
        rv_top_ten.setLayoutManager(new LinearLayoutManager(this));
        rv_top_ten.setAdapter(vAdapter);
    }

    private void playYoutubeVideo() {
        // A new player fragment each time, replacing whatever is already in
        // youtube_layout_top_ten.
        YouTubePlayerSupportFragment youTubePlayerFragment = YouTubePlayerSupportFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.youtube_layout_top_ten, youTubePlayerFragment).commit();
        // The API key is stored as four string resources and joined in this order.
        String YoutubeApiKey = getString(R.string.google_api_key1) + getString(R.string.google_api_key2) +
                getString(R.string.google_api_key3) + getString(R.string.google_api_key4);
        // Initialization is asynchronous; exactly one of the two callbacks runs later on the main
        // thread.
        youTubePlayerFragment.initialize(YoutubeApiKey,
                new YouTubePlayer.OnInitializedListener() {
                    @Override
                    public void onInitializationFailure(YouTubePlayer.Provider arg0,
                                                        YouTubeInitializationResult error) {
                        String errorMessage = error.toString();
                        Toast.makeText(TopTenVideoListActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                        Log.d("errorMessage:", errorMessage);
                    }

                    @Override
                    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                                        YouTubePlayer player, boolean wasRestored) {
                        // Returning here leaves mPlayer null, so taps stay ignored.
                        if (player == null) {
                            return;
                        }
                        mPlayer = player;
                        // A restored player keeps its own video and position; only a fresh one
                        // cues VIDEO_ID and starts.
                        if (!wasRestored) {
                            player.cueVideo(VIDEO_ID);
                            player.play();
                        }
                    }
                });
    }

    /**
     * Plays the tapped video. Does nothing until the player has initialized.
     */
    public static void callToPlayChannelVideo(String videoId) {
        // Taps made before initialization, or after it fails, are dropped rather than queued.
        if (mPlayer == null) {
            return;
        }
        // cueVideo only loads the video, and play starts it at once.
        mPlayer.cueVideo(videoId);
        mPlayer.play();
    }
}
