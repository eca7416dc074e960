// Stand-in for the KSY streamer SDK (vendor SDK, not served; no camera, encoder or stream server here): the chosen image filter (by object or by built-in number; 0 is none).
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgTexFilterMgt {
    private ImgFilterBase filter;
    private int builtInFilter;
    private ImgFilterBase.OnErrorListener onErrorListener;

    public void setOnErrorListener(ImgFilterBase.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setFilter(GLRender glRender, int type) {
        filter = null;
        builtInFilter = type;
    }

    public void setFilter(ImgFilterBase filter) {
        this.filter = filter;
        builtInFilter = 0;
    }
}
