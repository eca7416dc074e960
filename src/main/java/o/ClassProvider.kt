package o

/**
 * The rankings menu's hidden-class helper (as HiddenLookups.kt's helpers): it decodes nothing, so
 * a lookup throws HiddenLookupException and the screen that makes it stops there.
 */
object ClassProvider {
    @JvmStatic
    fun load(vararg key: Any?): Any = throw HiddenLookupException()
}
