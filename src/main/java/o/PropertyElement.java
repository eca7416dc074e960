package o;

/**
 * A property's reflected form (the stdlib's KProperty), with its accessor (KProperty's getter).
 */
public interface PropertyElement extends ReflectedElement {
    Accessor getAccessor();

    interface Accessor {
    }
}
