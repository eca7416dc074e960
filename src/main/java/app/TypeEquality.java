package app;

/** kotlin-reflect's KotlinTypeChecker under the name app.TypeProjectionPair uses: whether two types are the same type. */
public interface TypeEquality {
    /** Types are equal when they are equal as values (each TypeInfo's equals is structural). */
    TypeEquality DEFAULT = java.util.Objects::equals;

    boolean areEqual(TypeInfo a, TypeInfo b);
}
