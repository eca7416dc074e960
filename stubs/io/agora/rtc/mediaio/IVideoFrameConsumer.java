// Stand-in for the Agora RTC SDK (not served by the registry; no device or Agora service here): takes frames from a video source.
package io.agora.rtc.mediaio;

public interface IVideoFrameConsumer {
    void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation, long timestamp);
}
