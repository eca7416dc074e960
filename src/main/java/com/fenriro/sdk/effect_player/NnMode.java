package com.fenriro.sdk.effect_player;

/** Enum values for nnEnable parameter. */
public enum NnMode {

    /** Auto - depending on device. */
    AUTOMATICALLY,
    /** Enable for all devices. */
    ENABLE,
    /** Disable for all devices. */
    DISABLE
}
