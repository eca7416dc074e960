// Stand-in for the AR engine's camera manager (the AR SDK, its native library and the device camera are not in this build):
// there is no camera, so initialize() always fails and o.MomentArPresenter reports the set-up failed (the moment camera then
// shows its normal camera); the other calls do nothing and no IEventCallback event ever comes.
package com.fenriro.sdk.manager;

import android.content.Context;
import android.view.SurfaceView;

public final class ArCameraManager {

    public static void initialize(Context context) {
        throw new UnsupportedOperationException("the AR engine is not in this build");
    }

    public ArCameraManager(Context context, IEventCallback callback) {
    }

    public void attachSurface(SurfaceView surfaceView) {
    }

    public void openCamera() {
    }

    public void closeCamera() {
    }

    public void switchCamera() {
    }

    public void play() {
    }

    public void pause() {
    }

    public void loadEffect(String effect) {
    }

    public void unloadEffect() {
    }

    public void setEffectParams(String json) {
    }

    public void setTextColor(String rgba) {
    }

    public void takePhoto() {
    }

    public void startVideoRecording(String path) {
    }

    public void stopVideoRecording() {
    }
}
