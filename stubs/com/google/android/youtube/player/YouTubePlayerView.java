package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.InitializationResult;
import unnamed.VideoPlayer;

/**
 * Stand-in for the YouTube player view: there is no YouTube service here, so initialize reports
 * failure (SERVICE_MISSING) to its listener and no video ever plays.
 */
public class YouTubePlayerView extends FrameLayout implements VideoPlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, VideoPlayer.OnInitializedListener listener) {
        listener.onInitializationFailure(this, InitializationResult.SERVICE_MISSING);
    }
}
