package app

/**
 * The intro's hidden class lookup: the same table the splash reads through
 * MediaSessionCompat$MediaSessionImplBase$Command.
 */
object ProtectedClassLoader {

    fun load(index: Int, key: Char, length: Int): Any? =
        o.`MediaSessionCompat$MediaSessionImplBase$Command`.value(index, key, length)
}
