// Stand-in for the KSY streamer SDK (vendor SDK, not served; no camera, encoder or stream server here): the GL context the image filters draw in.
package com.ksyun.media.streamer.util.gles;

public class GLRender {
}
