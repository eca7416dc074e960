// Stand-in for the AR SDK (the effect player's native library and its generated types are in no file): how the player keeps frames consistent.
package com.fenriro.sdk.effect_player;

public enum ConsistencyMode {
}
