package app;

/** A type as the kotlin-reflect copies here see it (its KotlinType); each implementation's equals is its structural equality. */
public interface TypeInfo {
}
