// Stand-in for marvhong's videoeffect (not served by the registry): how a frame fills the output.
package com.marvhong.videoeffect;

public enum FillMode {
    PRESERVE_ASPECT_FIT, PRESERVE_ASPECT_CROP
}
