package o

/** A value's class name without its package, as toString of the state classes prints it. */
internal val Any.classSimpleName: String get() = this::class.java.simpleName
