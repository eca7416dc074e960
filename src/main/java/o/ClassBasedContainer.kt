package o

/**
 * A declaration container backed by a Java class.
 */
interface ClassBasedContainer {
    fun jClass(): Class<*>
}
