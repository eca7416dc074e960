// Stand-in for otaliastudios' CameraView (no camera here): a taken picture: JPEG bytes, written to a file off the main thread.
package com.otaliastudios.cameraview;

import android.os.Handler;
import android.os.Looper;
import com.otaliastudios.cameraview.controls.Facing;
import java.io.File;
import java.io.FileOutputStream;

public class PictureResult {
    private final byte[] data;
    private final Facing facing;

    PictureResult(byte[] data, Facing facing) {
        this.data = data;
        this.facing = facing;
    }

    public void toFile(File file, FileCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File written = file;
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (Exception e) {
                written = null;
            }
            File result = written;
            main.post(() -> callback.onFileReady(result));
        }).start();
    }
}
