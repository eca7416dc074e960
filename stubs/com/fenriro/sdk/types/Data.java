// Stand-in for the AR SDK (the effect player's native library and its generated types are in no file): a block of bytes the native renderer hands back.
package com.fenriro.sdk.types;

public final class Data {
}
