/*
 * Plays videos from the shared MenuDynamic.youtubeList in an embedded YouTube player and lists
 * entries below it, with an icon toggle between the full list and the favourites. onCreate picks
 * the entry at index 1 as the first video, starts the player fragment and fills the RecyclerView.
 * The list-building methods and CallToPlayVideo are static and work through static fields (act,
 * recyclerView, mAdapter, mPlayer), so they can be called from outside while an instance is alive.
 * onCreate and the player callback set those fields, and onDestroy clears them.
 */
package com.aldalia.margpartner.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.adapter.VideoAdapter;
import com.aldalia.margpartner.bssActvity.activity.views.MenuDynamic;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.divider.DividerItemDecoration;
import com.aldalia.margpartner.modelclass.TicketModel;

import java.util.ArrayList;

public class VideoListActivity extends AppCompatActivity implements
        View.OnClickListener {
    private Toolbar toolbar;

    /**
     * Static, so it keeps the last chosen id across instances; onCreate leaves it unchanged when
     * the list has fewer than two entries.
     */
    public static String VIDEO_ID = "";

    // Player state
    public static YouTubePlayer mPlayer;
    /**
     * Set together with mPlayer in the init callback; a null mPlayer means the player is not ready
     * yet or the activity was destroyed.
     */
    public static boolean mWasRestored;
    public static DataBase db;
    private String mVideoId = "";
    private ImageView iv_unfavourite, iv_favourite;
    public static String mTitle = "", mDesc = "", mYoutubeURL = "";
    public static TextView tv_title_vl;
    LinearLayout ll_channel_video;

    public static RecyclerView recyclerView;
    public static VideoAdapter mAdapter;
    public static ArrayList<TicketModel> favouriteArrayList = new ArrayList<TicketModel>();
    /**
     * flagDecoration records whether the divider was already added to the current RecyclerView;
     * onCreate resets it because each new instance has a fresh view.
     */
    public static boolean flagDecoration = false, mAdapterFlag = true;
    /**
     * The live instance, used as the Context for adapters; onDestroy compares against it before
     * clearing the statics.
     */
    public static Activity act;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_list);
        toolbar = (Toolbar) findViewById(R.id.tb_video_list);
        // The title is wrapped in a font tag so that it renders in white.
        toolbar.setTitle(Html.fromHtml("<font color='#ffffff'>"
                + "Video List" + "</font>"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backnew);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        initializeAll();
        // act and recyclerView must be set before setAdapter runs, because it uses both.
        act = this;
        recyclerView = (RecyclerView) findViewById(R.id.video_list);
        flagDecoration = false;
        // Index 1 becomes the first video, and setAdapter leaves out index 0. For example, with 3
        // entries the player cues index 1 and the list shows indices 1 and 2.
        if (MenuDynamic.youtubeList.size() > 1) {
            VIDEO_ID = MenuDynamic.youtubeList.get(1).getVideoId();
            mTitle = MenuDynamic.youtubeList.get(1).getVideoTitle();
            mDesc = MenuDynamic.youtubeList.get(1).getVideoDescription();
            mYoutubeURL = MenuDynamic.youtubeList.get(1).getVideoUrl();
            tv_title_vl.setText(mTitle);
        }
        playYoutubeVideo();
        // Guards setAdapter, whose remove(0) would throw IndexOutOfBoundsException on an empty
        // list.
        if (MenuDynamic.youtubeList.size() > 0) {
            setAdapter(true);
        } else {
            Toast.makeText(VideoListActivity.this, "No videos list available", Toast.LENGTH_SHORT).show();
        }


    }


    private void initializeAll() {
        iv_unfavourite = (ImageView) findViewById(R.id.iv_unfavourite);
        iv_favourite = (ImageView) findViewById(R.id.iv_favourite);
        iv_unfavourite.setOnClickListener(this);
        iv_favourite.setOnClickListener(this);
        iv_unfavourite.setVisibility(View.VISIBLE);
        iv_favourite.setVisibility(View.GONE);
        tv_title_vl = (TextView) findViewById(R.id.tv_title_vl);
        ll_channel_video = (LinearLayout) findViewById(R.id.ll_channel_video);
        ll_channel_video.setOnClickListener(this);
    }

    // Play youtube selected video
    private void playYoutubeVideo() {
        // Each call puts a new fragment into youtube_layout1, replacing whatever was there.
        YouTubePlayerSupportFragment youTubePlayerFragment = YouTubePlayerSupportFragment
                .newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.youtube_layout1, youTubePlayerFragment).commit();
        // The key is assembled from four string resources joined in order.
        String YoutubeApiKey = getString(R.string.google_api_key1) + getString(R.string.google_api_key2) +
                getString(R.string.google_api_key3) + getString(R.string.google_api_key4);
        youTubePlayerFragment.initialize(YoutubeApiKey,
                new YouTubePlayer.OnInitializedListener() {
                    @Override
                    public void onInitializationFailure(YouTubePlayer.Provider arg0,
                                                        YouTubeInitializationResult error) {
                        String errorMessage = error.toString();
                        Toast.makeText(VideoListActivity.this,
                                errorMessage, Toast.LENGTH_LONG).show();
                        Log.d("errorMessage:", errorMessage);
                    }

                    @Override
                    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                                        YouTubePlayer player, boolean wasRestored) {
                        // With no player there is nothing to store or cue, so mPlayer stays null
                        // and CallToPlayVideo keeps doing nothing.
                        if (player == null) {
                            return;
                        }
                        // Start buffering
                        mPlayer = player;
                        mWasRestored = wasRestored;
                        // Only a fresh player is given VIDEO_ID to cue and play; a restored player
                        // is left in the state it came back with.
                        if (!wasRestored) {
                            player.cueVideo(VIDEO_ID);
                            player.play();
                        }
                    }

                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.fav_video_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // The is_landscape resource flag selects the behaviour. In landscape, Back switches to
        // portrait and leaves fullscreen instead of closing; otherwise it finishes the activity.
        if (getResources().getBoolean(R.bool.is_landscape)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (mPlayer != null) {
                mPlayer.setFullscreen(false);
            }

        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Statics are cleared only if this is still the registered instance, so a newer instance
        // that already set act keeps its references.
        if (act == this) {
            act = null;
            recyclerView = null;
            tv_title_vl = null;
            mAdapter = null;
            mPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {
        // While the unfavourite icon is showing, the full list is on screen; tapping it switches
        // to favourites and swaps the two icons.
        if (v == iv_unfavourite) {
            iv_unfavourite.setVisibility(View.GONE);
            iv_favourite.setVisibility(View.VISIBLE);
            try {
                // The favourites list is rebuilt on every switch from entries whose videoStatus
                // equals "1", ignoring case. Unlike setAdapter, index 0 is not dropped here, so
                // the first entry appears if it qualifies.
                favouriteArrayList.clear();
                for (int i = 0; i < MenuDynamic.youtubeList.size(); i++) {
                    if (MenuDynamic.youtubeList.get(i).getVideoStatus().equalsIgnoreCase("1")) {
                        favouriteArrayList.add(MenuDynamic.youtubeList.get(i));
                    }
                }
                setFavouriteAdapter(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v == iv_favourite) {
            iv_unfavourite.setVisibility(View.VISIBLE);
            iv_favourite.setVisibility(View.GONE);
            // The size check protects setAdapter's remove(0).
            if (MenuDynamic.youtubeList.size() > 0) {
                setAdapter(true);
            }
        } else if (v == ll_channel_video) {
            // If no app can handle the view intent, startActivity throws
            // ActivityNotFoundException, which is caught and printed here.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.youtube.com/channel/UCexamplechannel0000000"));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing until the player has initialized. A tap plays the video whether or not the
     * player was restored; mWasRestored only concerns the video cued at initialization.
     */
    public static void CallToPlayVideo(String videoId) {
        if (mPlayer == null) {
            return;
        }
        mPlayer.cueVideo(videoId);
        mPlayer.play();
    }

    public static void setAdapter(boolean flag) {

        // Copying first means removing index 0 leaves the shared list intact; for example, a list
        // of 4 videos becomes 3 rows. Both static builders need act and recyclerView set, that is,
        // between onCreate and onDestroy.
        ArrayList<TicketModel> desbList = new ArrayList<TicketModel>();
        desbList.clear();
        desbList.addAll(MenuDynamic.youtubeList);
        desbList.remove(0);
        mAdapter = new VideoAdapter(act, desbList, flag);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(act);
        recyclerView.setLayoutManager(llm);
        // addItemDecoration adds another divider on every call, so the flag limits it to one per
        // RecyclerView.
        if (!flagDecoration) {
            recyclerView.addItemDecoration(new DividerItemDecoration(act,
                    LinearLayoutManager.VERTICAL));
            flagDecoration = true;
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

    }

    public static void setFavouriteAdapter(boolean flag) {
        // Passes the shared favouriteArrayList itself, which onClick clears and refills before
        // each call.
        mAdapter = new VideoAdapter(act, favouriteArrayList, flag);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(act);
        recyclerView.setLayoutManager(llm);
        if (!flagDecoration) {
            recyclerView.addItemDecoration(new DividerItemDecoration(act,
                    LinearLayoutManager.VERTICAL));
            flagDecoration = true;
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);


    }
}
