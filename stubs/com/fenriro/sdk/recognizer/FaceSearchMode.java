// Stand-in for the AR SDK's recognizer settings (the SDK's recognizer package is in no file): how the effect
// player looks for faces, as its configuration holds it.
package com.fenriro.sdk.recognizer;

public enum FaceSearchMode {
}
