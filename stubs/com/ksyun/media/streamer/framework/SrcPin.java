// Stand-in for the KSY streamer SDK (vendor SDK, not served; no camera, encoder or stream server here): the output end of a link between stages.
package com.ksyun.media.streamer.framework;

public class SrcPin {
    private SinkPin sink;

    public void connect(SinkPin sink) {
        disconnect(false);
        this.sink = sink;
        sink.source = this;
    }

    public void disconnect(boolean recursive) {
        if (sink != null) sink.source = null;
        sink = null;
    }
}
