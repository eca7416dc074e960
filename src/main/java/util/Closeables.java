package util;

import java.io.Closeable;

import kotlin.io.CloseableKt;

/** The stdlib's closeFinally for the Java copies here: closes, adding a close failure to the given cause. */
public final class Closeables {
    private Closeables() {
    }

    public static void close(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
