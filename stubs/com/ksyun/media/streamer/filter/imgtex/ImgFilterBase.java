// Stand-in for the KSY streamer SDK (vendor SDK, not served; no camera, encoder or stream server here): an image filter.
package com.ksyun.media.streamer.filter.imgtex;

public abstract class ImgFilterBase {
    public interface OnErrorListener {
        void onError(ImgTexFilterBase filter, int errorCode);
    }
}
