package common

import protection.ProtectedClasses

/** The class lookup the order summary's start-up makes by encoded index: the names stay hidden in this build (ProtectedClasses). */
class Guard {
    class Classes {
        object Loader {
            @JvmStatic
            fun load(index: Int, key: Char, length: Int): Any = ProtectedClasses.resolve(index, key, length)
        }
    }
}
