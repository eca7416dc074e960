/*
 * Wraps a Java Class as a ClassBasedContainer whose equality and hash depend only on that class,
 * so moduleName never affects them.
 */
package o

internal class ClassReference(jClass: Class<*>, private val moduleName: String) : ClassBasedContainer {
    private val clazz: Class<*> = jClass

    override fun jClass(): Class<*> = clazz

    override fun equals(other: Any?): Boolean =
        other is ClassReference && jClass() == other.jClass()

    override fun hashCode(): Int = jClass().hashCode()

    override fun toString(): String = jClass().toString() + " (Kotlin reflection is not available)"
}
