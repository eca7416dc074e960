// Stand-in for the KSY streamer SDK (vendor SDK, not served; no camera, encoder or stream server here): mixes its numbered inputs.
package com.ksyun.media.streamer.filter.audio;

import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.framework.SrcPin;
import java.util.HashMap;
import java.util.Map;

public class AudioMixer {
    public final SrcPin srcPin = new SrcPin();
    private final Map<Integer, SinkPin> sinkPins = new HashMap<>();

    public SinkPin getSinkPin(int index) {
        return sinkPins.computeIfAbsent(index, i -> new SinkPin());
    }
}
