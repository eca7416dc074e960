package o

/**
 * Returns the class name, followed by "::" and the qualifier's value when there is one.
 */
fun describeClass(clazz: applyConstraints<*>, qualifier: getBlue?): String {
    // A qualifier whose value is null gives the bare class name, with no "::".
    if (qualifier?.TargetApi() != null) return "${ColorUtils.getActivityToken(clazz)}::${qualifier.TargetApi()}"
    return ColorUtils.getActivityToken(clazz)
}
