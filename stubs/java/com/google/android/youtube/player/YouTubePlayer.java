// Stand-in for the YouTube player's YouTubePlayer (not served by any registry here): the player calls the code makes, and the listener it hands the player to.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void cueVideo(String videoId);

    void play();

    void setFullscreen(boolean fullscreen);

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
