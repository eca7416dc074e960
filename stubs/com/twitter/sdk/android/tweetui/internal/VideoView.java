// Stand-in for Twitter tweet-ui's VideoView (not served by the registry): a plain frame with the player's state on a clock, no decoding.
package com.twitter.sdk.android.tweetui.internal;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class VideoView extends View {
    private Uri uri;
    private boolean playing;
    private long startedAt;
    private int position;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnInfoListener onInfoListener; // no buffering here, so never called

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    /** Takes the video; it counts as prepared at once (the prepared listener is called on the next frame). */
    public void setVideoURI(Uri uri, boolean looping) {
        this.uri = uri;
        position = 0;
        playing = false;
        post(() -> {
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(null);
            }
        });
    }

    public void setMediaController(VideoControlView controller) {
        controller.player = this;
        controller.ICustomTabsCallback();
    }

    public void start() {
        if (uri != null && !playing) {
            playing = true;
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public void pause() {
        position = getCurrentPosition();
        playing = false;
    }

    public void stopPlayback() {
        pause();
        uri = null;
        position = 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(int msec) {
        position = Math.max(0, msec);
        startedAt = SystemClock.elapsedRealtime();
    }

    public int getCurrentPosition() {
        return playing ? position + (int) (SystemClock.elapsedRealtime() - startedAt) : position;
    }
}
