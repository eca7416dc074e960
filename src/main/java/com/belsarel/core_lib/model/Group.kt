/*
 * Describes a group that Moshi maps from JSON, where the server's isAssigned field fills selected.
 * Two transient properties hold state that stays out of JSON. Names are compared without regard to
 * case.
 */
package com.belsarel.core_lib.model

import android.text.Editable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
data class Group(@Json(name = "id")
                 var id: Long = 0L,
                 @Json(name = "name")
                 var name: String? = "",
                 @Json(name = "isAssigned")
                 var selected: Boolean = false) {



    /**
     * Marked transient so Moshi leaves this UI-only state out of JSON.
     */
    @Transient
    var editable: Editable? = null

    @Transient
    var isCustom: Boolean = false

    /**
     * Lowercases both names with the default locale, so "friends" matches "Friends"; two null
     * names also count as equal.
     */
    fun compare(name: String?): Boolean {
        return name?.lowercase(Locale.getDefault()) == this.name?.lowercase(Locale.getDefault())
    }

    companion object {
        const val CUSTOM = "Custom"
        const val NONE = "NONE"
        const val FRIENDS = "Friends"
        const val FAMILY = "Family"
        const val CO_WORKER = "Co-Workers"
    }
}
