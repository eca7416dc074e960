// Stand-in for the AR SDK (the effect player's native library and its generated types are in no file): the kinds of scene component.
package com.fenriro.sdk.scene;

public enum ComponentType {
}
