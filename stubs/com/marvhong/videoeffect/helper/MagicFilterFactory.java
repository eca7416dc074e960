// Stand-in for marvhong's videoeffect (not served by the registry): the current effect, a plain one here.
package com.marvhong.videoeffect.helper;

import com.marvhong.videoeffect.filter.GlFilter;

public class MagicFilterFactory {
    private static GlFilter filter = new GlFilter();

    public static GlFilter getFilter() {
        return filter;
    }
}
