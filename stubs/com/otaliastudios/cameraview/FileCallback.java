// Stand-in for otaliastudios' CameraView (no camera here): told when a file is written (null if it could not be).
package com.otaliastudios.cameraview;

import java.io.File;

public interface FileCallback {
    void onFileReady(File file);
}
