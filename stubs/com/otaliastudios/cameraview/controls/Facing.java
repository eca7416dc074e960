// Stand-in for otaliastudios' CameraView (no camera here): a camera control's values.
package com.otaliastudios.cameraview.controls;

public enum Facing {
    BACK, FRONT
}
