package o;

public interface FlexibleTypeInfo extends FlexibleTypeBase {
    /**
     * Holds the lower and upper bounds together with their flexibility.
     */
    Flexibility getFlexibility();

    CoreComponentFactory getLowerBound();

    CoreComponentFactory getUpperBound();
}
