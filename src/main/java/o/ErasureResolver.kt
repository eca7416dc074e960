/*
 * Maps a reflected type or classifier to the single class the JVM sees after erasure. A class
 * comes back unchanged, and a type parameter is reduced to one of its upper bounds recursively,
 * falling back to Any when it has none.
 */
package o

object ErasureResolver {

    @JvmStatic
    fun jvmErasure(type: ReflectedType): ReflectedClass<*> =
            jvmErasure(type.classifier() ?: throw ReflectionInternalError("Cannot calculate JVM erasure for type: $type"))

    @JvmStatic
    fun jvmErasure(classifier: TypeClassifier): ReflectedClass<*> = when (classifier) {
        is ReflectedClass<*> -> classifier
        is ReflectedTypeParameter -> {
            val upperBounds = classifier.upperBounds()
            // Prefer the first bound that is a class other than an interface or annotation
            val bound = upperBounds.firstOrNull {
                val descriptor = (it as ReflectedTypeImpl).kotlinType().typeConstructor().descriptor() as? ClassInfo
                descriptor != null && descriptor.kind() != ClassCategory.INTERFACE && descriptor.kind() != ClassCategory.ANNOTATION_CLASS
            } ?: upperBounds.firstOrNull()
            if (bound == null) ReflectedClasses.forJavaClass(Any::class.java) else jvmErasure(bound)
        }
        else -> throw ReflectionInternalError("Cannot calculate JVM erasure for type: $classifier")
    }
}
