// Stand-in for the AR SDK (the effect player's native library and its generated types are in no file): a vector of three floats the native scene takes.
package com.fenriro.sdk.scene;

public final class Vec3 {
}
