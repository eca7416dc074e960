// Stand-in for the AR SDK (the effect player's native library and its generated types are in no file): a listener the native player is handed.
package com.fenriro.sdk.effect_player;

public interface FrameDurationListener {
}
