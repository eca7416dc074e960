// Stand-in for the KSY streamer SDK (vendor SDK, not served; no camera, encoder or stream server here): the streamer keeps its
// settings, links its audio stages, and a stream to a URL "opens" (STREAMER_OPEN_STREAM_SUCCESS, 0) on the main thread.
package com.ksyun.media.streamer.kit;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import com.ksyun.media.streamer.capture.CameraCapture;
import com.ksyun.media.streamer.filter.audio.AudioAPMFilterMgt;
import com.ksyun.media.streamer.filter.audio.AudioFilterMgt;
import com.ksyun.media.streamer.filter.audio.AudioMixer;
import com.ksyun.media.streamer.filter.audio.AudioPreview;
import com.ksyun.media.streamer.filter.audio.AudioResampleFilter;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterMgt;
import com.ksyun.media.streamer.util.gles.GLRender;

public class KSYStreamer {
    public interface OnInfoListener {
        void onInfo(int what, int msg1, int msg2);
    }

    public interface OnErrorListener {
        void onError(int what, int msg1, int msg2);
    }

    public interface OnLogEventListener {
        void onLogEvent(StringBuilder event);
    }

    protected Context mContext;
    protected AudioResampleFilter mAudioResampleFilter = new AudioResampleFilter();
    protected AudioPreview mAudioPreview = new AudioPreview();
    protected AudioFilterMgt mAudioFilterMgt = new AudioFilterMgt();
    protected AudioAPMFilterMgt mAudioAPMFilterMgt = new AudioAPMFilterMgt();
    protected AudioMixer mAudioMixer = new AudioMixer();
    protected int mIdxAudioMic = 0;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final GLRender glRender = new GLRender();
    private final ImgTexFilterMgt imgTexFilterMgt = new ImgTexFilterMgt();
    private final CameraCapture cameraCapture = new CameraCapture();
    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;
    private String url;
    private boolean streaming;
    private boolean previewing;
    private boolean autoRestart;
    private int encodeMethod = 2;
    private int audioSampleRate, audioKBitrate, audioChannels, videoCodecId;
    private int initVideoKBitrate, maxVideoKBitrate, minVideoKBitrate;
    private int previewWidth, previewHeight, targetWidth, targetHeight;
    private float voiceVolume = 1f, previewFps, targetFps, iFrameInterval;
    private boolean audioMix, audioPreview, muteAudio, frontCameraMirror, imgBufBeauty, dummyAudioCapture;
    private GLSurfaceView displayPreview;

    public KSYStreamer(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        initModules();
    }

    /** Links mic preview, filters, resampler and mixer. */
    protected void initModules() {
        mAudioFilterMgt.srcPin.connect(mAudioPreview.getSinkPin());
        mAudioPreview.srcPin.connect(mAudioResampleFilter.getSinkPin());
        mAudioResampleFilter.srcPin.connect(mAudioMixer.getSinkPin(mIdxAudioMic));
    }

    public void setOnInfoListener(OnInfoListener listener) { onInfoListener = listener; }
    public void setOnErrorListener(OnErrorListener listener) { onErrorListener = listener; }
    public void setOnLogEventListener(OnLogEventListener listener) { }

    public void setAudioSampleRate(int rate) { audioSampleRate = rate; }
    public void setAudioKBitrate(int kbps) { audioKBitrate = kbps; }
    public void setAudioChannels(int channels) { audioChannels = channels; }
    public void setVoiceVolume(float volume) { voiceVolume = volume; }
    public void setEnableAudioMix(boolean enable) { audioMix = enable; }
    public void setEnableAudioPreview(boolean enable) { audioPreview = enable; }
    public void setMuteAudio(boolean mute) { muteAudio = mute; }
    public void setPreviewFps(float fps) { previewFps = fps; }
    public void setTargetFps(float fps) { targetFps = fps; }
    public void setIFrameInterval(float seconds) { iFrameInterval = seconds; }
    public void setVideoCodecId(int codecId) { videoCodecId = codecId; }
    public void setFrontCameraMirror(boolean mirror) { frontCameraMirror = mirror; }
    public void setEncodeMethod(int method) { encodeMethod = method; }
    public int getVideoEncodeMethod() { return encodeMethod; }
    public void setDisplayPreview(GLSurfaceView view) { displayPreview = view; }
    public void setEnableImgBufBeauty(boolean enable) { imgBufBeauty = enable; }
    public void setUseDummyAudioCapture(boolean dummy) { dummyAudioCapture = dummy; }
    public void setUrl(String url) { this.url = url; }

    public void setEnableAutoRestart(boolean enable, int intervalMs) { autoRestart = enable; }
    public boolean getEnableAutoRestart() { return autoRestart; }

    public void setVideoKBitrate(int initial, int max, int min) {
        initVideoKBitrate = initial;
        maxVideoKBitrate = max;
        minVideoKBitrate = min;
    }

    public void setPreviewResolution(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public void setTargetResolution(int width, int height) {
        targetWidth = width;
        targetHeight = height;
    }

    public GLRender getGLRender() { return glRender; }
    public ImgTexFilterMgt getImgTexFilterMgt() { return imgTexFilterMgt; }
    public CameraCapture getCameraCapture() { return cameraCapture; }

    /** Opens the stream to the set URL; false without one. */
    public boolean startStream() {
        if (url == null || url.isEmpty() || streaming) return false;
        streaming = true;
        main.post(() -> {
            if (streaming && onInfoListener != null) onInfoListener.onInfo(0, 0, 0);
        });
        return true;
    }

    public boolean stopStream() {
        boolean was = streaming;
        streaming = false;
        return was;
    }

    public void stopRecord() { }
    public void startCameraPreview() { previewing = true; }
    public void switchCamera() { }
    public void setRotateDegrees(int degrees) { }
    public void stopCameraPreview() { previewing = false; }
    public void stopAudioCapture() { }
    public void onResume() { }
    public void onPause() { }

    public void release() {
        stopStream();
        stopCameraPreview();
        main.removeCallbacksAndMessages(null);
        mAudioResampleFilter.release();
    }
}
