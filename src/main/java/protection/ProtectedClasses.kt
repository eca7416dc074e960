package protection

/**
 * Looks up, by encoded index, the classes that some mall screens name. The names stay hidden in this build, so a
 * lookup stops with an error and the screen that makes it goes no further.
 */
object ProtectedClasses {

    @JvmStatic
    fun resolve(index: Int, key: Char, length: Int): Any {
        throw UnsupportedOperationException("hidden class name: not decoded in this build")
    }

}
