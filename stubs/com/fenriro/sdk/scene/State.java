// Stand-in for the AR SDK (the effect player's native library and its generated types are in no file): a material's render state.
package com.fenriro.sdk.scene;

public final class State {
}
