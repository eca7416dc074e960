package com.fenriro.sdk.effect_player;

/** Playback state for EffectPlayer. */
public enum EffectPlayerPlaybackState {
    /** Inactive. */
    INACTIVE,
    /** Active. */
    ACTIVE,
    /** Paused */
    PAUSED
}
