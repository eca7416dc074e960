// Stand-in for the AR SDK (the effect player's native library and its generated types are in no file): image processing options the native renderer takes.
package com.fenriro.sdk.effect_player;

public final class ProcessImageParams {
}
