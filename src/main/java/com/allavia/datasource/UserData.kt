/*
 * Holds one user's profile fields and follow flags and renders them as JSON through Moshi;
 * ContentData nests a list of these as its viewers.
 */
package com.allavia.datasource

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class UserData (
    var id : Int = 0,
    var username : String = "",
    var fullName : String = "",
    var profilePictureUrl : String = "/",
    var isVerified : Boolean = false,
    var isFollowing : Boolean = false
) {
    fun toJson(): String {
        val builder = Moshi.Builder().build()
        val jsonAdp = builder.adapter(UserData::class.java)
        return jsonAdp.toJson(this)
    }
}
