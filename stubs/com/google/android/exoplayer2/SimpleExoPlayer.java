// Stand-in for ExoPlayer 2.11's SimpleExoPlayer (not served by the registry; no media engine here): a player with the real
// state flow (idle, buffering, ready, ended) and a clock-driven position; nothing is decoded and no frame is drawn.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<VideoListener> videoListeners = new CopyOnWriteArrayList<>();
    private MediaSource source;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private float volume = 1f;
    private AudioAttributes audioAttributes = AudioAttributes.DEFAULT;
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    // Position at the last change, and the clock time of that change.
    private long basePositionMs;
    private long baseClockMs;

    SimpleExoPlayer() {
    }

    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        source = mediaSource;
        if (resetPosition) setPosition(0);
        setState(STATE_BUFFERING);
        for (EventListener l : listeners) l.onLoadingChanged(true);
        handler.post(() -> {
            if (source != mediaSource || state != STATE_BUFFERING) return;
            Timeline timeline = new Timeline();
            for (EventListener l : listeners) {
                l.onTimelineChanged(timeline, null, TIMELINE_CHANGE_REASON_PREPARED);
                l.onTracksChanged(TrackGroupArray.EMPTY, new TrackSelectionArray());
                l.onLoadingChanged(false);
            }
            setState(STATE_READY);
            for (VideoListener l : videoListeners) l.onRenderedFirstFrame();
        });
    }

    private void setPosition(long positionMs) {
        basePositionMs = positionMs;
        baseClockMs = SystemClock.uptimeMillis();
    }

    private void setState(int newState) {
        boolean wasPlaying = isPlaying();
        setPosition(wasPlaying ? getCurrentPosition() : basePositionMs);
        state = newState;
        for (EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
        if (wasPlaying != isPlaying()) for (EventListener l : listeners) l.onIsPlayingChanged(isPlaying());
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void removeVideoListener(VideoListener listener) {
        videoListeners.remove(listener);
    }

    public void addAnalyticsListener(AnalyticsListener listener) {
    }

    public void removeAnalyticsListener(AnalyticsListener listener) {
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        boolean wasPlaying = isPlaying();
        setPosition(wasPlaying ? getCurrentPosition() : basePositionMs);
        this.playWhenReady = playWhenReady;
        for (EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
        if (wasPlaying != isPlaying()) for (EventListener l : listeners) l.onIsPlayingChanged(isPlaying());
    }

    @Override
    public boolean isPlaying() {
        return state == STATE_READY && playWhenReady;
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        for (EventListener l : listeners) l.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void seekTo(long positionMs) {
        setPosition(Math.max(0, positionMs));
        for (EventListener l : listeners) l.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
        for (EventListener l : listeners) l.onSeekProcessed();
    }

    @Override
    public void seekToDefaultPosition() {
        seekTo(0);
    }

    /** The position: where playback started plus the time played since, wrapped when looping over a known duration. */
    @Override
    public long getCurrentPosition() {
        long position = basePositionMs;
        if (isPlaying()) position += (long) ((SystemClock.uptimeMillis() - baseClockMs) * playbackParameters.speed);
        long duration = getDuration();
        if (duration > 0 && position >= duration) position = repeatMode == REPEAT_MODE_OFF ? duration : position % duration;
        return position;
    }

    @Override
    public long getContentPosition() {
        return getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return source == null ? C.TIME_UNSET : source.getDurationMs();
    }

    @Override
    public long getBufferedPosition() {
        long duration = getDuration();
        return duration > 0 ? duration : getCurrentPosition();
    }

    @Override
    public int getBufferedPercentage() {
        long duration = getDuration();
        return duration > 0 ? 100 : 0;
    }

    @Override
    public int getCurrentWindowIndex() {
        return 0;
    }

    public int getRendererType(int index) {
        return index == 0 ? C.TRACK_TYPE_VIDEO : 1;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    public AudioAttributes getAudioAttributes() {
        return audioAttributes;
    }

    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
        this.audioAttributes = audioAttributes;
    }

    public void setPlaybackParameters(PlaybackParameters parameters) {
        setPosition(getCurrentPosition());
        playbackParameters = parameters == null ? PlaybackParameters.DEFAULT : parameters;
        for (EventListener l : listeners) l.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void stop() {
        setPosition(getCurrentPosition());
        source = null;
        if (state != STATE_IDLE) setState(STATE_IDLE);
    }

    @Override
    public void release() {
        stop();
        listeners.clear();
        videoListeners.clear();
        handler.removeCallbacksAndMessages(null);
    }
}
