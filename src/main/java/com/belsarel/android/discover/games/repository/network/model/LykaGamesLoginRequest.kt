/*
 * Carries the user profile fields sent as the login request body; every field is optional and
 * defaults to null.
 */
package com.belsarel.android.discover.games.repository.network.model

data class LykaGamesLoginRequest(
    var userId: String? = null,
    var username: String? = null,
    var profilePictureUrl: String? = null,
    var birthdate: String? = null,
    var gender: String? = null,
    var mobileNumber: String? = null,
    var emailAddress: String? = null
)
