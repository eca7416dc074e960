package o

import java.lang.ref.WeakReference

/**
 * Key of a class loader in a weak cache (kotlin-reflect's WeakClassLoaderBox): holds the loader
 * weakly and compares by identity; the strong reference keeps it alive until the caller clears it.
 */
class ClassLoaderKey(loader: ClassLoader) {
    private val ref = WeakReference(loader)
    private val identityHashCode = System.identityHashCode(loader)
    private var strongRef: ClassLoader? = loader

    fun setLoaderRef(loader: ClassLoader?) {
        strongRef = loader
    }

    override fun equals(other: Any?) = other is ClassLoaderKey && ref.get() === other.ref.get()

    override fun hashCode() = identityHashCode

    override fun toString() = ref.get()?.toString() ?: "<null>"
}

fun Class<*>.safeClassLoader(): ClassLoader = classLoader ?: ClassLoader.getSystemClassLoader()
