/*
 * Holds one rating option a user has for a post, with rating and gem amounts and selected and used
 * flags.
 */
package com.belsarel.ultrarate.model

data class UltraRateOption(
    var id: String? = null,
    var optionId: String? = null,
    var userId: String? = null,
    var postId: String? = null,
    var ratingAmount: Double? = 0.0,
    var gemAmount: Double? = 0.0,
    var isSelected: Boolean? = false,
    var isUsed: Boolean? = false
) {
    /** [isSelected] under the name the option pages give it. */
    var selected: Boolean?
        get() = isSelected
        /**
         * Renamed because the setter of isSelected already compiles to setSelected on the JVM, and
         * a second one would clash.
         */
        @JvmName("markSelected")
        set(value) { isSelected = value }
}
