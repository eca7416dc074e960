/*
 * Immutable settings passed to EffectPlayer.create: effect width and height, neural-network mode,
 * face-search mode and a JS debugger flag. These are exposed both as public final fields and
 * through getters, and toString prints them in declaration order.
 */
package com.fenriro.sdk.effect_player;

import com.fenriro.sdk.recognizer.FaceSearchMode;

/** Config for EffectPlayer. */
public final class EffectPlayerConfiguration {
    /** Effect width. */
    public final int fxWidth;

    /** Effect height. */
    public final int fxHeight;

    /** Indicates how Neural Network is used on the current device. */
    public final NnMode nnEnable;

    /** Face search mode. */
    public final FaceSearchMode faceSearch;

    /** Enable effect JS debug. */
    public final boolean jsDebuggerEnable;

    /**
     * Stores each argument as given. Zero or negative sizes and null enums are accepted, so any
     * checking falls to the code that reads the configuration.
     */
    public EffectPlayerConfiguration(
            int fxWidth,
            int fxHeight,
            NnMode nnEnable,
            FaceSearchMode faceSearch,
            boolean jsDebuggerEnable) {
        this.fxWidth = fxWidth;
        this.fxHeight = fxHeight;
        this.nnEnable = nnEnable;
        this.faceSearch = faceSearch;
        this.jsDebuggerEnable = jsDebuggerEnable;
    }

    public FaceSearchMode getFaceSearch() {
        return faceSearch;
    }

    public int getFxHeight() {
        return fxHeight;
    }

    public int getFxWidth() {
        return fxWidth;
    }

    public boolean getJsDebuggerEnable() {
        return jsDebuggerEnable;
    }

    public NnMode getNnEnable() {
        return nnEnable;
    }

    @Override
    public String toString() {
        // For 720, 1280, ENABLE, a null faceSearch and false, this yields
        // EffectPlayerConfiguration{fxWidth=720,fxHeight=1280,nnEnable=ENABLE,faceSearch=null,jsDebuggerEnable=false},
        // because StringBuilder prints null references as null.
        StringBuilder ret = new StringBuilder("EffectPlayerConfiguration{");
        ret.append("fxWidth=").append(fxWidth);
        ret.append(",fxHeight=").append(fxHeight);
        ret.append(",nnEnable=").append(nnEnable);
        ret.append(",faceSearch=").append(faceSearch);
        ret.append(",jsDebuggerEnable=").append(jsDebuggerEnable);
        ret.append("}");
        return ret.toString();
    }
}
