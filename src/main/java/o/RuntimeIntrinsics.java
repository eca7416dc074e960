package o;

import kotlin.jvm.internal.Intrinsics;

/**
 * The stdlib's Intrinsics under the name the reference copies call.
 */
public final class RuntimeIntrinsics {
    private RuntimeIntrinsics() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
