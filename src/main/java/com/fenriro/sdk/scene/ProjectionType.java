/*
 * Enumerates the two projection kinds, orthographic and perspective.
 */
package com.fenriro.sdk.scene;

public enum ProjectionType {
    ORTHOGRAPHIC, PERSPECTIVE;
}
