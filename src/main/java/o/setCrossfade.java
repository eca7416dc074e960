/*
 * Wraps one target object, rejecting null at construction and keeping it in a private final field.
 */
package o;

import kotlin.jvm.internal.Intrinsics;

public final class setCrossfade {
    private final addVerticalWrapMaxVariable target;

    public setCrossfade(addVerticalWrapMaxVariable addverticalwrapmaxvariable)
    {
        Intrinsics.checkNotNullParameter(addverticalwrapmaxvariable, "target");
        target = addverticalwrapmaxvariable;
    }
}
