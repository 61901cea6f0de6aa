// Stand-in for the YouTube player's YouTubeInitializationResult (not served by any registry here): the outcome of initialising a player; the stand-in always succeeds.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS
}
