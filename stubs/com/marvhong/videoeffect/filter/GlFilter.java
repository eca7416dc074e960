// Stand-in for marvhong's videoeffect (not served by the registry): a video effect.
package com.marvhong.videoeffect.filter;

public class GlFilter {
}
