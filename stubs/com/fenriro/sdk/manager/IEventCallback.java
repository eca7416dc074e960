// Stand-in for the AR SDK (its camera manager is in no file): the events the camera manager reports to the app.
package com.fenriro.sdk.manager;

import android.graphics.Bitmap;

import com.fenriro.sdk.entity.RecordedVideoInfo;
import com.fenriro.sdk.types.Data;

public interface IEventCallback {
    void onCameraOpenError(Throwable error);

    void onCameraStatus(boolean opened);

    void onScreenshotReady(Bitmap photo);

    void onHQPhotoReady(Bitmap photo);

    void onVideoRecordingFinished(RecordedVideoInfo info);

    void onVideoRecordingStatusChange(boolean started);

    void onImageProcessed(Bitmap image);

    void onFrameRendered(Data data, int width, int height);

    void onEditingModeFaceFound(boolean found);

    void onEditedImageReady(Bitmap image);
}
