// Stand-in for the AR SDK (the effect player's native library and its generated types are in no file): the camera's rotation.
package com.fenriro.sdk.effect_player;

public enum CameraOrientation {
    DEG_0
}
