package o

/**
 * A header field made of a name and a value.
 */
data class Header(
    @JvmField
    val name: `FileProvider$PathStrategy`,
    @JvmField
    val value: `FileProvider$PathStrategy`
) {
    constructor(name: String, value: String) : this(
        `FileProvider$PathStrategy`.SuppressLint.value(name),
        `FileProvider$PathStrategy`.SuppressLint.value(value)
    )
    constructor(name: `FileProvider$PathStrategy`, value: String) : this(
        name,
        `FileProvider$PathStrategy`.SuppressLint.value(value)
    )

    /** Name and value lengths plus a fixed overhead of 32. */
    @JvmField
    val hpackSize: Int = name.`ICustomTabsCallback$Stub`() + 32 + value.`ICustomTabsCallback$Stub`()

    /**
     * Renders as "name: value".
     */
    override fun toString(): String = "${name.asInterface()}: ${value.asInterface()}"

    companion object {
        /**
         * Names starting with ":" are pseudo-header fields, such as the status, method, path,
         * scheme and authority below.
         */
        @JvmField
        val PSEUDO_PREFIX: `FileProvider$PathStrategy` = `FileProvider$PathStrategy`.SuppressLint.value(":")
        @JvmField
        val RESPONSE_STATUS: `FileProvider$PathStrategy` = `FileProvider$PathStrategy`.SuppressLint.value(":status")
        @JvmField
        val REQUEST_METHOD: `FileProvider$PathStrategy` = `FileProvider$PathStrategy`.SuppressLint.value(":method")
        @JvmField
        val REQUEST_PATH: `FileProvider$PathStrategy` = `FileProvider$PathStrategy`.SuppressLint.value(":path")
        @JvmField
        val SCHEME: `FileProvider$PathStrategy` = `FileProvider$PathStrategy`.SuppressLint.value(":scheme")
        @JvmField
        val AUTHORITY: `FileProvider$PathStrategy` = `FileProvider$PathStrategy`.SuppressLint.value(":authority")
    }
}
