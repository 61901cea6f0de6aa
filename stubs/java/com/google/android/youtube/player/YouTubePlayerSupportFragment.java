// Stand-in for the YouTube player's YouTubePlayerSupportFragment (not served by any registry here): an androidx Fragment that initialises with success and shows as text which video it was told to cue or play.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private TextView view;
    private String videoId;
    private boolean playing;
    private boolean fullscreen;

    private final YouTubePlayer player = new YouTubePlayer() {
        @Override
        public void cueVideo(String id) {
            videoId = id;
            playing = false;
            show();
        }

        @Override
        public void play() {
            playing = videoId != null;
            show();
        }

        @Override
        public void setFullscreen(boolean full) {
            fullscreen = full;
            show();
        }
    };

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        // The developer key is ignored and initialisation always succeeds, with wasRestored false,
        // whereas the real player can report errors through onInitializationFailure.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationSuccess(this, player, false));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = new TextView(inflater.getContext());
        show();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        view = null;
    }

    private void show() {
        if (view != null) {
            view.setText(videoId == null ? "No video"
                    : "Video " + videoId + (playing ? " playing" : " cued") + (fullscreen ? " (fullscreen)" : ""));
        }
    }
}
