/*
 * Declares the Java interface to a native effect player, along with CppProxy, its implementation.
 * Each CppProxy instance method forwards its arguments unchanged to a matching private native
 * method, passing the stored nativeRef handle first, so the real work happens in native code. The
 * static helpers versionMajor, versionMinor and create reach CppProxy's static natives and need no
 * existing instance. A proxy refuses a zero handle when it is built. It releases the native object
 * at most once, through _djinni_private_destroy, which finalize also calls.
 */
package com.fenriro.sdk.effect_player;

import com.fenriro.sdk.scene.Scene;
import com.fenriro.sdk.types.Data;
import com.fenriro.sdk.types.FrameData;
import com.fenriro.sdk.types.FullImageData;
import com.fenriro.sdk.types.PixelFormat;
import com.fenriro.sdk.types.PixelRect;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * EffectPlayer is main class within the library. It includes all
 * the required methods to configure, control and use the SDK.
 */
public interface EffectPlayer {

    /**
     * Returns library version major number
     */
    static int versionMajor() {
        // Static natives live on CppProxy, so the version can be read without creating an
        // EffectPlayer.
        return CppProxy.versionMajor();
    }

    /**
     * Returns library version minor number
     */
    static int versionMinor() {
        // No caching on the Java side: each call crosses into native code, as versionMajor does.
        return CppProxy.versionMinor();
    }

    /**
     * Creates instance of the effect player with the passed config
     */
    static EffectPlayer create(EffectPlayerConfiguration config) {
        // The configuration is not validated in Java. Its fields reach native code as given, and
        // the returned object is whatever the native create produces.
        return CppProxy.create(config);
    }

    /**
     * Starts playback of the effect player
     */
    void playbackPlay();

    /**
     * Stops playback of the effect player
     */
    void playbackStop();

    /**
     * Pauses playback of the effect player
     */
    void playbackPause();

    /**
     * Returns current playback state
     */
    EffectPlayerPlaybackState getPlaybackState();

    /**
     * Set size of canvas for rendering in preview mode
     *
     * @param width of canvas (pixels)
     * @param height of canvas (pixels)
     */
    void surfaceCreated(int width, int height);

    /**
     * Takes the same width and height pair as surfaceCreated. CppProxy forwards both unchanged,
     * with no range or zero check on the Java side.
     */
    void surfaceChanged(int width, int height);

    /**
     * Carries no arguments, so the native call receives only the handle.
     */
    void surfaceDestroyed();

    /**
     * Pushes new frame to EffectPlayer for further processing
     * using wrapped FullImageData object
     */
    void pushFrame(FullImageData frame);

    /**
     * Pushes new FrameData object to EffectPlayer for further processing
     */
    void pushFrameData(FrameData frameData);

    /**
     * Draws the passed FrameData object using external camera texture
     */
    long drawWithExternalFrameData(FrameData frameData);

    /**
     * Both rectangles and both flip flags are forwarded unchanged. Nothing in Java checks the
     * rectangles against the sizes given to surfaceCreated or setEffectSize.
     */
    void setRenderTransform(PixelRect rectCrop, PixelRect rectViewport, boolean sourceFlipX, boolean sourceFlipY);

    /**
     * Reads pixels of the current frame
     */
    Data readPixels(int fbo, int renderMode);

    /**
     * Returns whether the device is compatible with neural network processing.
     */
    boolean isDeviceNnCompatible();

    /**
     * Performs synchronous processing of passed FrameData object
     */
    Data processImageFrameData(FrameData frameData, PixelFormat format, ProcessImageParams params);

    /**
     * Same shape as processImageFrameData, but the input is a FullImageData rather than a
     * FrameData. Both return a Data built by native code.
     */
    Data processImage(FullImageData frameData, PixelFormat format, ProcessImageParams params);

    /**
     * Loads an effect by its name.
     */
    void loadEffect(String effName);

    /**
     * The method name and parameter strings are not inspected or escaped in Java; both are passed
     * to native code untouched.
     */
    void callJsMethod(String method, String param);

    /**
     * Returns current Effect Status.
     */
    EffectStatus getEffectStatus();

    /**
     * Removes current Effect
     */
    void unloadEffect();

    /**
     * The returned Scene comes directly from native code on each call; the proxy keeps no
     * reference to it.
     */
    Scene getCurrentScene();

    /**
     * The returned InputManager also comes from native code. Its gesture and touch methods forward
     * to native code the same way this interface does.
     */
    InputManager getInputManager();

    /**
     * Both ints are forwarded as plain values, with no check that texture_id names an existing
     * texture.
     */
    void captureBlit(int texture_id, int renderMode);

    void setEffectSize(int width, int height);

    /**
     * Returns a long computed by native code, the same return type as drawWithExternalFrameData.
     */
    long draw();

    void forceEffectReload();

    /**
     * Listener methods come in add/remove pairs, seven pairs in all, and each hands the listener
     * object to native code. CppProxy has no listener field, so any record of registrations is
     * kept on the native side.
     */
    void addErrorListener(ErrorListener listener);

    void removeErrorListener(ErrorListener listener);

    void addHintListener(HintListener listener);

    void removeHintListener(HintListener listener);

    void addLowLightListener(LowLightListener listener);

    void removeLowLightListener(LowLightListener listener);

    void addFaceNumberListener(FaceNumberListener listener);

    void removeFaceNumberListener(FaceNumberListener listener);

    void addEffectEventListener(EffectEventListener listener);

    void removeEffectEventListener(EffectEventListener listener);

    void addFrameDurationListener(FrameDurationListener listener);

    void removeFrameDurationListener(FrameDurationListener listener);

    void addCameraPoiListener(CameraPoiListener listener);

    void removeCameraPoiListener(CameraPoiListener listener);

    /**
     * The texture id and its width and height travel together in a single native call.
     */
    void setExternalCameraTexture(int cameraTexture, int externalWidth, int externalHeight);

    void setUseExtCamTex(boolean externalCameraTexture);

    /**
     * Draws video frame from the passed FrameData object
     *
     * @param frameData - frame object with image bytes and meta info
     * @param fxRotation    - rotation of the effect
     * @param pf            - pixel format to use for the offscreen rendering result
     */
    Data drawVideoFrame(FrameData frameData, long fxRotation, PixelFormat pf);

    /**
     * Differs from drawVideoFrame only in also passing a caller-supplied Data result to native
     * code. The Java side returns whatever native code returns without comparing it to result.
     */
    Data drawVideoFrameAllocated(FrameData frameData, long fxRotation, PixelFormat pf, Data result);

    /**
     * The only method here that takes and returns a raw byte array. Because the array carries no
     * layout, the width, height, orientation and both pixel formats travel alongside it.
     */
    byte[] processImageData(byte[] imageBytes, int width, int height, CameraOrientation cameraOrientation, boolean isExternalCamera, PixelFormat intputFormat, PixelFormat outputFormat, ProcessImageParams params);

    void onVideoRecordStart();

    void onVideoRecordEnd();

    /**
     * All four arguments are forwarded as given; framesCount and fxRotation are longs, with no
     * sign or range check in Java.
     */
    void startVideoProcessing(long framesCount, long fxRotation, CameraOrientation cameraOrientation, boolean externalCamera);

    /**
     * frameNumber is a boxed Integer, so a caller may pass null, and the proxy forwards it without
     * unboxing.
     */
    FrameData processVideoFrame(FullImageData frameData, ProcessImageParams params, Integer frameNumber);

    /**
     * The boolean is forwarded as is.
     */
    void stopVideoProcessing(boolean releaseVideoHandler);

    boolean isVoiceChangerConfigured();

    void setEffectVolume(float volume);

    void setMaxFaces(int maxFaces);

    void setCameraFov(double fov);

    /**
     * Both paths and the speed factor go to native code as given. The Java side never opens either
     * file, so any file errors can only arise in native code.
     */
    void processRecordedAudio(String inputPath, String outputPath, float speedFactor);

    void writeRecordedAudio(String audioFilePath, long timestamp);

    void setRenderConsistencyMode(ConsistencyMode mode);

    /**
     * The long is forwarded unchanged alongside the frame.
     */
    void pushFrameWithNumber(FullImageData fullImageData, long timestamp);

    /**
     * Declared with the concrete HashMap type rather than Map, so callers must supply a HashMap
     * instance. It reaches native code together with the config and listener.
     */
    void startAnalyticsCapture(HashMap<String, String> extraInfo, AnalyticsConfig analyticsConfig, AnalyticsListener listener);

    void stopAnalyticsCapture();

    /**
     * Both strings are forwarded as given; the matching stop call passes only the handle.
     */
    void startFramedataCapture(String framedataUrl, String framedataSecretKey);

    void stopFramedataCapture();

    /**
     * Final, so the forwarding methods cannot be overridden. Instances are built from a handle
     * that already refers to a native object.
     */
    final class CppProxy implements EffectPlayer {
        /**
         * Opaque native handle, fixed for the life of the proxy. The forwarding methods do not
         * consult destroyed, so callers must stop using the proxy after _djinni_private_destroy.
         */
        public final long nativeRef;
        /**
         * Starts false and is flipped once by _djinni_private_destroy. Being atomic, it lets an
         * explicit release and finalize agree on which one frees the native object.
         */
        public final AtomicBoolean destroyed = new AtomicBoolean(false);
        public CppProxy(long nativeRef) {
            // Rejecting zero here means every forwarded native call receives a nonzero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        /**
         * Static because no handle exists yet; native code builds the player from the
         * configuration and returns it.
         */
        public static native EffectPlayer create(EffectPlayerConfiguration configuration);

        public static native int versionMajor();

        public static native int versionMinor();

        @Override
        public void playbackPlay() {
            // The play, stop and pause calls carry only the handle; the resulting state is read
            // back through getPlaybackState.
            native_playbackPlay(this.nativeRef);
        }

        @Override
        public void playbackStop() {
            native_playbackStop(this.nativeRef);
        }

        @Override
        public void playbackPause() {
            native_playbackPause(this.nativeRef);
        }

        @Override
        public EffectPlayerPlaybackState getPlaybackState() {
            // Returns INACTIVE, ACTIVE or PAUSED as reported by native code; the proxy keeps no
            // copy of the state.
            return native_getPlaybackState(this.nativeRef);
        }

        @Override
        public void surfaceCreated(int width, int height) {
            // Width and height go to native code unchanged, for example 1080 and 1920 for a
            // full-HD portrait surface.
            native_surfaceCreated(this.nativeRef, width, height);
        }

        @Override
        public void surfaceChanged(int width, int height) {
            native_surfaceChanged(this.nativeRef, width, height);
        }

        @Override
        public void surfaceDestroyed() {
            native_surfaceDestroyed(this.nativeRef);
        }

        @Override
        public void pushFrame(FullImageData fullImageData) {
            // The frame object is passed by reference to native code. pushFrameData and
            // pushFrameWithNumber are the FrameData and timestamped variants.
            native_pushFrame(this.nativeRef, fullImageData);
        }

        @Override
        public void pushFrameData(FrameData frame) {
            native_pushFrameData(this.nativeRef, frame);
        }

        @Override
        public long drawWithExternalFrameData(FrameData frame) {
            // The long result is returned exactly as native code produced it.
            return native_drawWithExternalFrameData(this.nativeRef, frame);
        }

        @Override
        public void setRenderTransform(PixelRect rectCrop, PixelRect rectViewport, boolean sourceFlipX, boolean sourceFlipY) {
            native_setRenderTransform(this.nativeRef, rectCrop, rectViewport, sourceFlipX, sourceFlipY);
        }

        @Override
        public Data readPixels(int fbo, int renderMode) {
            // The fbo and renderMode ints are forwarded without validation, and the pixel Data is
            // created by native code.
            return native_readPixels(this.nativeRef, fbo, renderMode);
        }

        @Override
        public boolean isDeviceNnCompatible() {
            return native_isDeviceNnCompatible(this.nativeRef);
        }

        @Override
        public Data processImageFrameData(FrameData frameData, PixelFormat format, ProcessImageParams params) {
            // The frame, pixel format and params are forwarded in the same order as declared on
            // the interface.
            return native_processImageFrameData(this.nativeRef, frameData, format, params);
        }

        @Override
        public Data processImage(FullImageData fullImageData, PixelFormat format, ProcessImageParams params) {
            return native_processImage(this.nativeRef, fullImageData, format, params);
        }

        @Override
        public void loadEffect(String effName) {
            native_loadEffect(this.nativeRef, effName);
        }

        @Override
        public void callJsMethod(String method, String param) {
            native_callJsMethod(this.nativeRef, method, param);
        }

        @Override
        public EffectStatus getEffectStatus() {
            // Reports INACTIVE, LOADING or ACTIVE as native code decides; Java keeps no status of
            // its own.
            return native_getEffectStatus(this.nativeRef);
        }

        @Override
        public void unloadEffect() {
            native_unloadEffect(this.nativeRef);
        }

        @Override
        public void forceEffectReload() {
            native_forceEffectReload(this.nativeRef);
        }

        @Override
        public Scene getCurrentScene() {
            return native_getCurrentScene(this.nativeRef);
        }

        @Override
        public InputManager getInputManager() {
            // Returns the native-side InputManager object on each call.
            return native_getInputManager(this.nativeRef);
        }

        @Override
        public void captureBlit(int texture_id, int renderMode) {
            native_captureBlit(this.nativeRef, texture_id, renderMode);
        }

        @Override
        public void setEffectSize(int width, int height) {
            native_setEffectSize(this.nativeRef, width, height);
        }

        @Override
        public long draw() {
            return native_draw(this.nativeRef);
        }

        @Override
        public void addErrorListener(ErrorListener listener) {
            // Passes the listener object itself to native code; removeErrorListener passes an
            // object in the same way.
            native_addErrorListener(this.nativeRef, listener);
        }

        @Override
        public void removeErrorListener(ErrorListener listener) {
            native_removeErrorListener(this.nativeRef, listener);
        }

        @Override
        public void addHintListener(HintListener listener) {
            native_addHintListener(this.nativeRef, listener);
        }

        @Override
        public void removeHintListener(HintListener listener) {
            native_removeHintListener(this.nativeRef, listener);
        }

        @Override
        public void addLowLightListener(LowLightListener listener) {
            native_addLowLightListener(this.nativeRef, listener);
        }

        @Override
        public void removeLowLightListener(LowLightListener listener) {
            native_removeLowLightListener(this.nativeRef, listener);
        }

        @Override
        public void addFaceNumberListener(FaceNumberListener listener) {
            native_addFaceNumberListener(this.nativeRef, listener);
        }

        @Override
        public void removeFaceNumberListener(FaceNumberListener listener) {
            native_removeFaceNumberListener(this.nativeRef, listener);
        }

        @Override
        public void addEffectEventListener(EffectEventListener listener) {
            native_addEffectEventListener(this.nativeRef, listener);
        }

        @Override
        public void removeEffectEventListener(EffectEventListener listener) {
            native_removeEffectEventListener(this.nativeRef, listener);
        }

        @Override
        public void addFrameDurationListener(FrameDurationListener listener) {
            native_addFrameDurationListener(this.nativeRef, listener);
        }

        @Override
        public void removeFrameDurationListener(FrameDurationListener listener) {
            native_removeFrameDurationListener(this.nativeRef, listener);
        }

        @Override
        public void addCameraPoiListener(CameraPoiListener listener) {
            native_addCameraPoiListener(this.nativeRef, listener);
        }

        @Override
        public void removeCameraPoiListener(CameraPoiListener listener) {
            native_removeCameraPoiListener(this.nativeRef, listener);
        }

        @Override
        public void setExternalCameraTexture(int cameraTexture, int externalWidth, int externalHeight) {
            native_setExternalCameraTexture(this.nativeRef, cameraTexture, externalWidth, externalHeight);
        }

        @Override
        public void setUseExtCamTex(boolean externalCameraTexture) {
            native_setUseExtCamTex(this.nativeRef, externalCameraTexture);
        }

        @Override
        public Data drawVideoFrame(FrameData frameData, long fxRotation, PixelFormat pf) {
            return native_drawVideoFrame(this.nativeRef, frameData, fxRotation, pf);
        }

        @Override
        public Data drawVideoFrameAllocated(FrameData frameData, long fxRotation, PixelFormat pf, Data result) {
            // The result argument is handed over along with the frame; the proxy does not allocate
            // or copy anything.
            return native_drawVideoFrameAllocated(this.nativeRef, frameData, fxRotation, pf, result);
        }

        @Override
        public byte[] processImageData(byte[] imageBytes, int width, int height, CameraOrientation cameraOrientation, boolean isExternalCamera, PixelFormat intputFormat, PixelFormat outputFormat, ProcessImageParams params) {
            // All eight arguments after the handle are forwarded in declared order. The proxy does
            // not check the array length against the width, height or input format.
            return native_processImageData(this.nativeRef, imageBytes, width, height, cameraOrientation, isExternalCamera, intputFormat, outputFormat, params);
        }

        @Override
        public void onVideoRecordStart() {
            native_onVideoRecordStart(this.nativeRef);
        }

        @Override
        public void onVideoRecordEnd() {
            native_onVideoRecordEnd(this.nativeRef);
        }

        @Override
        public void startVideoProcessing(long framesCount, long fxRotation, CameraOrientation cameraOrientation, boolean externalCamera) {
            native_startVideoProcessing(this.nativeRef, framesCount, fxRotation, cameraOrientation, externalCamera);
        }

        @Override
        public FrameData processVideoFrame(FullImageData frameData, ProcessImageParams params, Integer frameNumber) {
            // The Integer reaches native code as a boxed object, which lets null pass through.
            return native_processVideoFrame(this.nativeRef, frameData, params, frameNumber);
        }

        @Override
        public void stopVideoProcessing(boolean releaseVideoHandler) {
            native_stopVideoProcessing(this.nativeRef, releaseVideoHandler);
        }

        @Override
        public boolean isVoiceChangerConfigured() {
            return native_isVoiceChangerConfigured(this.nativeRef);
        }

        @Override
        public void setEffectVolume(float volume) {
            native_setEffectVolume(this.nativeRef, volume);
        }

        @Override
        public void setMaxFaces(int maxFaces) {
            native_setMaxFaces(this.nativeRef, maxFaces);
        }

        @Override
        public void setCameraFov(double fov) {
            native_setCameraFov(this.nativeRef, fov);
        }

        @Override
        public void processRecordedAudio(String inputPath, String outputPath, float speedFactor) {
            native_processRecordedAudio(this.nativeRef, inputPath, outputPath, speedFactor);
        }

        @Override
        public void writeRecordedAudio(String audioFilePath, long timestamp) {
            native_writeRecordedAudio(this.nativeRef, audioFilePath, timestamp);
        }

        @Override
        public void setRenderConsistencyMode(ConsistencyMode mode) {
            native_setRenderConsistencyMode(this.nativeRef, mode);
        }

        @Override
        public void pushFrameWithNumber(FullImageData fullImageData, long timestamp) {
            native_pushFrameWithNumber(this.nativeRef, fullImageData, timestamp);
        }

        @Override
        public void startAnalyticsCapture(HashMap<String, String> extraInfo, AnalyticsConfig analyticsConfig, AnalyticsListener listener) {
            // The map, config and listener are passed straight through; the proxy keeps no
            // reference to them.
            native_startAnalyticsCapture(this.nativeRef, extraInfo, analyticsConfig, listener);
        }

        @Override
        public void stopAnalyticsCapture() {
            native_stopAnalyticsCapture(this.nativeRef);
        }

        @Override
        public void startFramedataCapture(String framedataUrl, String framedataSecretKey) {
            // Both strings go to native code as given; the proxy neither stores nor checks them.
            native_startFramedataCapture(this.nativeRef, framedataUrl, framedataSecretKey);
        }

        @Override
        public void stopFramedataCapture() {
            native_stopFramedataCapture(this.nativeRef);
        }

        /**
         * getAndSet(true) returns the previous value, so only the first caller sees false and
         * calls nativeDestroy. Every later call, including the one from finalize, does nothing.
         */
        public void _djinni_private_destroy() {
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }

        @Override
        public void finalize() throws Throwable {
            // Gives a proxy that was never released explicitly the same once-only release during
            // garbage collection. If it was already released, the destroyed flag makes this a
            // no-op.
            _djinni_private_destroy();
            // Runs after the native release so that the superclass finalizer is still honoured.
            super.finalize();
        }

        /**
         * Receives the handle as an argument rather than reading the field, the same way every
         * forwarding native below does.
         */
        private native void nativeDestroy(long nativeRef);
        /**
         * One private native per interface method, each taking the handle first and then that
         * method's own parameters in the same order.
         */
        private native void native_playbackPlay(long _nativeRef);
        private native void native_playbackStop(long _nativeRef);
        private native void native_playbackPause(long _nativeRef);
        private native EffectPlayerPlaybackState native_getPlaybackState(long _nativeRef);
        private native void native_surfaceCreated(long _nativeRef, int width, int height);
        private native void native_surfaceChanged(long _nativeRef, int width, int height);
        private native void native_surfaceDestroyed(long _nativeRef);
        private native void native_pushFrame(long _nativeRef, FullImageData fullImageData);
        private native void native_pushFrameData(long _nativeRef, FrameData frame);
        private native long native_drawWithExternalFrameData(long _nativeRef, FrameData frame);
        private native void native_setRenderTransform(long _nativeRef, PixelRect rectCrop, PixelRect rectViewport, boolean sourceFlipX, boolean sourceFlipY);
        private native Data native_readPixels(long _nativeRef, int fbo, int renderMode);
        private native boolean native_isDeviceNnCompatible(long _nativeRef);
        private native Data native_processImageFrameData(long _nativeRef, FrameData frameData, PixelFormat format, ProcessImageParams params);
        private native Data native_processImage(long _nativeRef, FullImageData fullImageData, PixelFormat format, ProcessImageParams params);
        private native void native_loadEffect(long _nativeRef, String effName);
        private native void native_callJsMethod(long _nativeRef, String method, String param);
        private native EffectStatus native_getEffectStatus(long _nativeRef);
        private native void native_unloadEffect(long _nativeRef);
        private native void native_forceEffectReload(long _nativeRef);
        private native Scene native_getCurrentScene(long _nativeRef);
        private native InputManager native_getInputManager(long _nativeRef);
        private native void native_captureBlit(long _nativeRef, int texture_id, int renderMode);
        private native void native_setEffectSize(long _nativeRef, int width, int height);
        private native long native_draw(long _nativeRef);
        private native void native_addErrorListener(long _nativeRef, ErrorListener listener);
        private native void native_removeErrorListener(long _nativeRef, ErrorListener listener);
        private native void native_addHintListener(long _nativeRef, HintListener listener);
        private native void native_removeHintListener(long _nativeRef, HintListener listener);
        private native void native_addLowLightListener(long _nativeRef, LowLightListener listener);
        private native void native_removeLowLightListener(long _nativeRef, LowLightListener listener);
        private native void native_addFaceNumberListener(long _nativeRef, FaceNumberListener listener);
        private native void native_removeFaceNumberListener(long _nativeRef, FaceNumberListener listener);
        private native void native_addEffectEventListener(long _nativeRef, EffectEventListener listener);
        private native void native_removeEffectEventListener(long _nativeRef, EffectEventListener listener);
        private native void native_addFrameDurationListener(long _nativeRef, FrameDurationListener listener);
        private native void native_removeFrameDurationListener(long _nativeRef, FrameDurationListener listener);
        private native void native_addCameraPoiListener(long _nativeRef, CameraPoiListener listener);
        private native void native_removeCameraPoiListener(long _nativeRef, CameraPoiListener listener);
        private native void native_setExternalCameraTexture(long _nativeRef, int cameraTexture, int externalWidth, int externalHeight);
        private native void native_setUseExtCamTex(long _nativeRef, boolean externalCameraTexture);
        private native Data native_drawVideoFrame(long _nativeRef, FrameData frameData, long fxRotation, PixelFormat pf);
        private native Data native_drawVideoFrameAllocated(long _nativeRef, FrameData frameData, long fxRotation, PixelFormat pf, Data result);
        private native byte[] native_processImageData(long _nativeRef, byte[] imageBytes, int width, int height, CameraOrientation cameraOrientation, boolean isExternalCamera, PixelFormat intputFormat, PixelFormat outputFormat, ProcessImageParams params);
        private native void native_onVideoRecordStart(long _nativeRef);
        private native void native_onVideoRecordEnd(long _nativeRef);
        private native void native_startVideoProcessing(long _nativeRef, long framesCount, long fxRotation, CameraOrientation cameraOrientation, boolean externalCamera);
        private native FrameData native_processVideoFrame(long _nativeRef, FullImageData frameData, ProcessImageParams params, Integer frameNumber);
        private native void native_stopVideoProcessing(long _nativeRef, boolean releaseVideoHandler);
        private native boolean native_isVoiceChangerConfigured(long _nativeRef);
        private native void native_setEffectVolume(long _nativeRef, float volume);
        private native void native_setMaxFaces(long _nativeRef, int maxFaces);
        private native void native_setCameraFov(long _nativeRef, double fov);
        private native void native_processRecordedAudio(long _nativeRef, String inputPath, String outputPath, float speedFactor);
        private native void native_writeRecordedAudio(long _nativeRef, String audioFilePath, long timestamp);
        private native void native_setRenderConsistencyMode(long _nativeRef, ConsistencyMode mode);
        private native void native_pushFrameWithNumber(long _nativeRef, FullImageData fullImageData, long timestamp);
        private native void native_startAnalyticsCapture(long _nativeRef, HashMap<String, String> extraInfo, AnalyticsConfig analyticsConfig, AnalyticsListener listener);
        private native void native_stopAnalyticsCapture(long _nativeRef);
        private native void native_startFramedataCapture(long _nativeRef, String framedataUrl, String framedataSecretKey);
        private native void native_stopFramedataCapture(long _nativeRef);
    }
}
