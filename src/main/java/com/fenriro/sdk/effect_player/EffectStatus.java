/*
 * States an effect can report through EffectPlayer.getEffectStatus.
 */
package com.fenriro.sdk.effect_player;

public enum EffectStatus {
    INACTIVE,
    LOADING,
    ACTIVE
}
