package o

import kotlin.reflect.KClass

/**
 * "a.b.Foo" gives "Foo". With no dot, lastIndexOf returns -1, so the whole string comes back.
 */
internal fun String.simpleName(): String {
    return substring(lastIndexOf('.') + 1)
}

/** A value's class name without its package, as toString of the state classes prints it. */
internal val Any.classSimpleName: String get() = this::class.java.simpleName

/**
 * Returns the class name, followed by "::" and the qualifier's value when there is one.
 */
fun describeClass(clazz: KClass<*>, qualifier: getBlue?): String {
    // A qualifier whose value is null gives the bare class name, with no "::".
    if (qualifier?.TargetApi() != null) return "${ColorUtils.getActivityToken(clazz)}::${qualifier.TargetApi()}"
    return ColorUtils.getActivityToken(clazz)
}
