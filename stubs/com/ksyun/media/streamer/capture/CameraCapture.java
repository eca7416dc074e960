// Stand-in for the KSY streamer SDK (vendor SDK, not served; no camera, encoder or stream server here): the camera; none here, so it has no parameters.
package com.ksyun.media.streamer.capture;

import android.hardware.Camera;

public class CameraCapture {
    private Camera.Parameters parameters;

    @SuppressWarnings("deprecation")
    public Camera.Parameters getCameraParameters() {
        return parameters;
    }

    @SuppressWarnings("deprecation")
    public void setCameraParameters(Camera.Parameters parameters) {
        this.parameters = parameters;
    }
}
