package app;

/** A declared type parameter as the kotlin-reflect copies here see it (its TypeParameterDescriptor). */
public interface TypeParameterInfo {
}
