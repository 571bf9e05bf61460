package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for the YouTube player library's base activity: there is no YouTube service here, so it
 * is a plain Activity that hosts the stand-in YouTubePlayerView.
 */
public class YouTubeBaseActivity extends Activity {
}
