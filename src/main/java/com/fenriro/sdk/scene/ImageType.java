/*
 * Lists the six kinds an Image reports from getType, one for each of its as... accessors.
 */
package com.fenriro.sdk.scene;

public enum ImageType {
    ATTACHMENT, CUBEMAP, SEGMENTATION_MASK, TEXTURE, VIDEO, WEIGHTED_LUT;
}
