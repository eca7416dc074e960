package o

/**
 * "a.b.Foo" gives "Foo". With no dot, lastIndexOf returns -1, so the whole string comes back.
 */
internal fun String.simpleName(): String {
    return substring(lastIndexOf('.') + 1)
}
