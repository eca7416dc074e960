// Stand-in for the Agora RTC SDK (not served by the registry; no device or Agora service here): nothing makes an engine, and
// an engine takes no frame; nothing is captured, sent or received.
package io.agora.rtc;

import io.agora.rtc.video.AgoraVideoFrame;

public class RtcEngine {
    /** No external source can be set here, so no frame is taken. */
    public boolean pushExternalVideoFrame(AgoraVideoFrame frame) {
        return false;
    }
}
