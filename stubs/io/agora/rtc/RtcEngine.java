// Stand-in for the Agora RTC SDK (not served by the registry; no device or Agora service here): the engine keeps what it is told (local and remote video canvases, muted remote audio, external source) and
// counts the frames pushed to it; nothing is captured, sent or received.
package io.agora.rtc;

import android.content.Context;
import android.view.TextureView;
import io.agora.rtc.video.AgoraVideoFrame;
import io.agora.rtc.video.VideoCanvas;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RtcEngine {
    private final IRtcEngineEventHandler handler;
    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private final Set<Integer> mutedRemoteAudio = new HashSet<>();
    private boolean audioEnabled = true;
    private boolean externalVideoSource;
    private long pushedFrames;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (appId == null || appId.isEmpty()) throw new IllegalArgumentException("appId is empty");
        return new RtcEngine(handler);
    }

    public static TextureView CreateTextureView(Context context) {
        return new TextureView(context);
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remoteCanvases.put(canvas.uid, canvas);
        return 0;
    }

    public int disableAudio() {
        audioEnabled = false;
        return 0;
    }

    public void setExternalVideoSource(boolean enable, boolean useTexture, boolean pushMode) {
        externalVideoSource = enable;
    }

    /** Takes a frame only while an external source is set. */
    public boolean pushExternalVideoFrame(AgoraVideoFrame frame) {
        if (!externalVideoSource || frame == null) return false;
        pushedFrames++;
        return true;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        if (muted) mutedRemoteAudio.add(uid);
        else mutedRemoteAudio.remove(uid);
        return 0;
    }
}
