package o;

/**
 * Holds a single value; equality, hashing and string form follow that value.
 */
public abstract class ValueHolder<T> {
    private final T value;

    public abstract ValueType getType(TypeContext context);

    /**
     * Null is accepted; equality and hashing then treat the value as null.
     */
    public ValueHolder(T t) {
        this.value = t;
    }

    public T getValue() {
        return this.value;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        T value = getValue();
        // A non-holder argument is never equal, whatever value this holder has.
        if (!(obj instanceof ValueHolder)) {
            return false;
        }
        ValueHolder valueHolder = obj instanceof ValueHolder ? (ValueHolder) obj : null;
        return RuntimeChecks.areEqual(value, valueHolder == null ? null : valueHolder.getValue());
    }

    public int hashCode() {
        T value = getValue();
        // Matches equals: holders of equal values hash alike, null hashing to zero.
        return value == null ? 0 : value.hashCode();
    }

    public String toString() {
        return String.valueOf(getValue());
    }
}
