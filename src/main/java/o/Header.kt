/*
 * Holds one header field as a name/value pair of byte strings, with constructors that UTF-8 encode
 * string arguments and a size precomputed for HPACK table accounting. The companion supplies the
 * colon pseudo-header prefix and the pseudo-header names as shared byte strings.
 */
package o

import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

/**
 * A header field made of a name and a value.
 */
data class Header(
    @JvmField
    val name: ByteString,
    @JvmField
    val value: ByteString
) {
    /**
     * Encodes both strings as UTF-8 bytes, so name "ab" and value "c" give hpackSize 2 + 32 + 1 =
     * 35.
     */
    constructor(name: String, value: String) : this(
        name.encodeUtf8(),
        value.encodeUtf8()
    )
    constructor(name: ByteString, value: String) : this(
        name,
        value.encodeUtf8()
    )

    /** Name and value lengths plus a fixed overhead of 32. */
    @JvmField
    val hpackSize: Int = name.size + 32 + value.size

    /**
     * Decodes both parts as UTF-8 and joins them with a colon and a space.
     */
    override fun toString(): String = "${name.utf8()}: ${value.utf8()}"

    companion object {
        @JvmField
        val PSEUDO_PREFIX: ByteString = ":".encodeUtf8()
        @JvmField
        val RESPONSE_STATUS: ByteString = ":status".encodeUtf8()
        @JvmField
        val REQUEST_METHOD: ByteString = ":method".encodeUtf8()
        @JvmField
        val REQUEST_PATH: ByteString = ":path".encodeUtf8()
        @JvmField
        val SCHEME: ByteString = ":scheme".encodeUtf8()
        @JvmField
        val AUTHORITY: ByteString = ":authority".encodeUtf8()
    }
}
