/*
 * Tells whether a visibility is anything other than INFLEXIBLE.
 */
package o;

public final class VisibilityUtils {
    public static final boolean isNotInflexible(final Visibility visibility) {
        NullChecks.checkParameterNotNull(visibility, "<this>");
        return visibility != Visibility.INFLEXIBLE;
    }
}
