package o

/**
 * Uses shortName when set, otherwise the full Java class name from the descriptor.
 */
val <T> ClassDescriptor<T>.displayName: String get() = shortName ?: ClassDescriptors.javaClassOf(this).name
