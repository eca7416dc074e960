/*
 * Vibrates the device through the Vibrator service, which is looked up from ContextProvider's
 * context when the object is built. vibrate runs a fixed 300 ms pulse. vibrate_with_params uses a
 * one-shot VibrationEffect on API level O and later, and duration-only vibration on older
 * releases, logging a warning when hardware or amplitude control is missing.
 */
package com.fenriro.sdk.effect_player;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

import com.fenriro.sdk.utils.ContextProvider;

public class Haptic {
    public static final String TAG = "Haptic";

    /**
     * Looked up once in the constructor and shared by both vibrate methods.
     */
    public Vibrator mVibrator = null;

    public Haptic() {
        mVibrator = (Vibrator) ContextProvider.getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void vibrate() {
        if (mVibrator.hasVibrator()) {
            mVibrator.vibrate(300);
        } else {
            Log.w(TAG, "vibration is not supported on current device");
        }
    }

    public void vibrate_with_params(long milliseconds, int amplitude) {
        if (mVibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Only logs a warning; the vibration still runs with the requested amplitude.
                if (amplitude != VibrationEffect.DEFAULT_AMPLITUDE && !mVibrator.hasAmplitudeControl()) {
                    Log.w(TAG, "Amplitude control is not supported on current device");
                }
                // Out-of-range values such as 0 or 300 become DEFAULT_AMPLITUDE, since
                // createOneShot otherwise accepts only 1 to 255.
                if (amplitude < 1 || amplitude > 255) {
                    amplitude = VibrationEffect.DEFAULT_AMPLITUDE;
                }
                VibrationEffect effect = VibrationEffect.createOneShot(milliseconds, amplitude);
                mVibrator.vibrate(effect);
            } else {
                Log.w(TAG, "vibration(milliseconds, amplitude) is not supported on current device");
                // These releases have no amplitude parameter, so the amplitude is dropped and only
                // the duration is used.
                mVibrator.vibrate(milliseconds);
            }
        } else {
            Log.w(TAG, "vibration is not supported on current device");
        }
    }
}
