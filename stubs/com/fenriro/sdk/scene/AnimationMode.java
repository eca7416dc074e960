// Stand-in for the AR SDK (the effect player's native library and its generated types are in no file): how a mesh's animation plays.
package com.fenriro.sdk.scene;

public enum AnimationMode {
}
