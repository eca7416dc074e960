package o;

/**
 * Holds the target passed in; it is never reassigned.
 */
public final class setCrossfade {
    private final addVerticalWrapMaxVariable target;

    public setCrossfade(addVerticalWrapMaxVariable addverticalwrapmaxvariable)
    {
        GuidelineReference.getActivityToken(addverticalwrapmaxvariable, "target");
        target = addverticalwrapmaxvariable;
    }
}
