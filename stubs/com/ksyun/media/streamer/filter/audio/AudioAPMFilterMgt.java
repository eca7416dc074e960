// Stand-in for the KSY streamer SDK (vendor SDK, not served; no camera, encoder or stream server here): audio processing (noise suppression) settings.
package com.ksyun.media.streamer.filter.audio;

public class AudioAPMFilterMgt {
    private boolean noiseSuppression;

    public void setEnableAudioNS(boolean enable) {
        noiseSuppression = enable;
    }

    public boolean getEnableAudioNS() {
        return noiseSuppression;
    }
}
