package o;

/** Makes an o.Tuple (the stdlib's `to`). */
public final class Tuples {
    private Tuples() {
    }

    public static <A, B> Tuple<A, B> of(A first, B second) {
        return new Tuple<A, B>(first, second);
    }
}
