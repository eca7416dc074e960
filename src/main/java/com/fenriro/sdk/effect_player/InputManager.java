/*
 * Declares the gesture and touch entry points of an input handler, and a CppProxy that forwards
 * each call to native code with its stored handle. Tap gestures pass a Touch, rotation, scale and
 * swipe gestures pass float values, gesture end passes a String, and the four touch-phase methods
 * pass a HashMap keyed by Long. The proxy refuses a zero handle and frees the native object at
 * most once, either from an explicit _djinni_private_destroy call or from finalize.
 */
package com.fenriro.sdk.effect_player;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public interface InputManager {
    void onLongTapGesture(Touch touch);

    void onDoubleTapGesture(Touch touch);

    /**
     * Takes a String rather than a Touch, forwarded unchanged.
     */
    void onGestureEnded(String method);

    /**
     * Rotation and scale each pass a single float, while swipe passes a pair; all are forwarded
     * without range checks.
     */
    void onRotationGesture(float rotationDelta);

    void onScaleGesture(float scaleDelta);

    void onSwipeGesture(float translationX, float translationY);

    /**
     * The map is handed over as is. The proxy neither inspects nor copies it, so an empty map
     * reaches native code unchanged.
     */
    void onTouchesBegan(HashMap<Long, Touch> touches);

    void onTouchesMoved(HashMap<Long, Touch> touches);

    void onTouchesEnded(HashMap<Long, Touch> touches);

    void onTouchesCancelled(HashMap<Long, Touch> touches);

    /**
     * Mirrors EffectPlayer.CppProxy, with the same handle field, zero check and once-only release.
     */
    final class CppProxy implements InputManager {
        public final long nativeRef;
        /**
         * Flipped only by _djinni_private_destroy. The gesture methods do not read it, so they
         * must not be called after the release.
         */
        public final AtomicBoolean destroyed = new AtomicBoolean(false);
        public CppProxy(long nativeRef) {
            // Ensures that every forwarded native call receives a nonzero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        @Override
        public void onLongTapGesture(Touch touch) {
            native_onLongTapGesture(this.nativeRef, touch);
        }

        @Override
        public void onDoubleTapGesture(Touch touch) {
            native_onDoubleTapGesture(this.nativeRef, touch);
        }

        @Override
        public void onGestureEnded(String method) {
            native_onGestureEnded(this.nativeRef, method);
        }

        @Override
        public void onRotationGesture(float rotationDelta) {
            native_onRotationGesture(this.nativeRef, rotationDelta);
        }

        @Override
        public void onScaleGesture(float scaleDelta) {
            native_onScaleGesture(this.nativeRef, scaleDelta);
        }

        @Override
        public void onSwipeGesture(float translationX, float translationY) {
            native_onSwipeGesture(this.nativeRef, translationX, translationY);
        }

        @Override
        public void onTouchesBegan(HashMap<Long, Touch> touches) {
            native_onTouchesBegan(this.nativeRef, touches);
        }

        @Override
        public void onTouchesMoved(HashMap<Long, Touch> touches) {
            native_onTouchesMoved(this.nativeRef, touches);
        }

        @Override
        public void onTouchesEnded(HashMap<Long, Touch> touches) {
            native_onTouchesEnded(this.nativeRef, touches);
        }

        @Override
        public void onTouchesCancelled(HashMap<Long, Touch> touches) {
            native_onTouchesCancelled(this.nativeRef, touches);
        }

        public void _djinni_private_destroy() {
            // getAndSet returns the old value, so only the first call, whether explicit or from
            // finalize, reaches nativeDestroy.
            if (!this.destroyed.getAndSet(true))
                this.nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws java.lang.Throwable {
            // Frees the native object if it was not released explicitly; otherwise the destroyed
            // flag makes this a no-op.
            this._djinni_private_destroy();
            super.finalize();
        }

        /**
         * Each native takes the handle first, followed by the matching interface method's
         * parameters in the same order.
         */
        private native void native_onLongTapGesture(long _nativeRef, Touch touch);
        private native void native_onDoubleTapGesture(long _nativeRef, Touch touch);
        private native void native_onGestureEnded(long _nativeRef, String method);
        private native void native_onRotationGesture(long _nativeRef, float rotationDelta);
        private native void native_onScaleGesture(long _nativeRef, float scaleDelta);
        private native void native_onSwipeGesture(long _nativeRef, float translationX, float translationY);
        private native void native_onTouchesBegan(long _nativeRef, HashMap<Long, Touch> touches);
        private native void native_onTouchesMoved(long _nativeRef, HashMap<Long, Touch> touches);
        private native void native_onTouchesEnded(long _nativeRef, HashMap<Long, Touch> touches);
        private native void native_onTouchesCancelled(long _nativeRef, HashMap<Long, Touch> touches);
        /**
         * Reached only from _djinni_private_destroy, which lets it run at most once.
         */
        private native void nativeDestroy(long nativeRef);
    }
}
