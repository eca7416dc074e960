/*
 * Supplies a fixed Version built from 1, 6 and 21, also callable statically from Java.
 */
package o

internal object VersionProvider {

    @JvmStatic
    fun version() = Version(1, 6, 21)
}
