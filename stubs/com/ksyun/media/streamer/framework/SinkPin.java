// Stand-in for the KSY streamer SDK (vendor SDK, not served; no camera, encoder or stream server here): the input end of a link between stages.
package com.ksyun.media.streamer.framework;

public class SinkPin {
    SrcPin source;
}
