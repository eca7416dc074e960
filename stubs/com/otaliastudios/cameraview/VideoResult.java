// Stand-in for otaliastudios' CameraView (no camera here): a taken video; none can be taken here.
package com.otaliastudios.cameraview;

import com.otaliastudios.cameraview.controls.Facing;
import java.io.File;

public class VideoResult {
    private final File file;
    private final Facing facing;

    VideoResult(File file, Facing facing) {
        this.file = file;
        this.facing = facing;
    }

    public File getFile() {
        return file;
    }

    public Facing getFacing() {
        return facing;
    }
}
