package o;

/**
 * A property read from one receiver (the stdlib's KProperty1): get and invoke read it.
 */
public interface UnaryPropertyElement extends PropertyElement {
    Object get(Object receiver);

    Object invoke(Object receiver);

    UnaryAccessor getUnaryAccessor();

    interface UnaryAccessor extends PropertyElement.Accessor {
    }
}
