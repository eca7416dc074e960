package o;

/**
 * Marks the synthetic constructors that compiled Kotlin adds for default arguments; never
 * instantiated, always passed as null.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
