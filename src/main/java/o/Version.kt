/*
 * Major.minor.patch version, with each part limited to 0..255 and packed into one Int that drives
 * ordering, equality and hashing. For example, 1.2.3 packs to 65536 + 512 + 3 = 66051. Parts
 * outside the range throw IllegalArgumentException when the object is built.
 */
package o

class Version(
    val major: Int,
    val minor: Int,
    val patch: Int
) : Comparable<Version> {

    constructor(major: Int, minor: Int) : this(major, minor, 0)

    private val packed = packVersion(major, minor, patch)

    /**
     * Packed values stay below 2^24, so the subtraction cannot overflow.
     */
    override fun compareTo(other: Version) = packed - other.packed

    private fun packVersion(major: Int, minor: Int, patch: Int) = run {
        require((major in 0..255) && (minor in 0..255) && (patch in 0..255)) {
            "Version components are out of range: $major.$minor.$patch"
        }
        (major shl 16) + (minor shl 8) + patch
    }

    override fun toString() = "$major.$minor.$patch"

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is Version -> false
        else -> packed == other.packed
    }

    override fun hashCode() = packed

    companion object {
        @JvmField
        val ZERO = VersionSource.get()
    }
}
