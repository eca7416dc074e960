// Stand-in for the AR SDK (the effect player's native library and its generated types are in no file): a touch the native input manager takes.
package com.fenriro.sdk.effect_player;

public final class Touch {
}
