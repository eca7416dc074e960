package o;

/**
 * The holder of the value type EmptyValueHolder hands out; Value declares no members of its own.
 */
public final class Values {

    private Values() {
    }

    public interface Value<T> {
    }
}
