// Stand-in for the AR SDK (the effect player's native library and its generated types are in no file): a point the native transformation takes.
package com.fenriro.sdk.types;

public final class Point2d {
}
