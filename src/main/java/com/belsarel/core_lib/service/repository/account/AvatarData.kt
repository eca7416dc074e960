/*
 * Holds profile and cover photo URLs, both empty by default.
 */
package com.belsarel.core_lib.service.repository.account

data class AvatarData(
    var profilePictureUrl: String = "",
    var coverPhotoUrl: String = ""
)
