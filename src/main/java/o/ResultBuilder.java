package o;

/**
 * Creates builders per request; reset clears whatever state the implementation holds.
 */
public interface ResultBuilder<T, Y> {
    Builder<T, Y> createBuilder(BuildRequest request);

    void reset();
}
