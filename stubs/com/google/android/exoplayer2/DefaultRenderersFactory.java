// Stand-in for ExoPlayer 2.11 (not served by the registry): the default renderers, none here.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
