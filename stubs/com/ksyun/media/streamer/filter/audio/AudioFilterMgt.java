// Stand-in for the KSY streamer SDK (vendor SDK, not served; no camera, encoder or stream server here): an audio stage with one input and one output.
package com.ksyun.media.streamer.filter.audio;

import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.framework.SrcPin;

public class AudioFilterMgt {
    public final SrcPin srcPin = new SrcPin();
    private final SinkPin sinkPin = new SinkPin();
}
