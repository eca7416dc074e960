// Stand-in for the AR SDK (the effect player's native library and its generated types are in no file): the callback the native logger is handed.
package com.fenriro.sdk.utils;

public interface LogRecordCallback {
}
