// Stand-in for the KSY streamer SDK (vendor SDK, not served; no camera, encoder or stream server here): a filter on GL textures.
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

public abstract class ImgTexFilterBase extends ImgFilterBase {
    protected final GLRender glRender;

    protected ImgTexFilterBase(GLRender glRender) {
        this.glRender = glRender;
    }
}
