// Stand-in for the Agora RTC SDK (not served by the registry; no device or Agora service here): a raw video frame pushed to the engine.
package io.agora.rtc.video;

public class AgoraVideoFrame {
    public int format;
    public long timeStamp;
    public int stride;
    public int height;
    public int rotation;
    public byte[] buf;
}
