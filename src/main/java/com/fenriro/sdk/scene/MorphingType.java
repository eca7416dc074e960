/*
 * The two kinds FaceMorphing accepts and reports through setMorphingType and getMorphingType.
 */
package com.fenriro.sdk.scene;

public enum MorphingType {
    BEAUTY, MESH;
}
