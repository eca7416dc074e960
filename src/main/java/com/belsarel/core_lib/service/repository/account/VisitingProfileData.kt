/*
 * Moshi reads and writes discriminator under the JSON key Discriminator.
 */
package com.belsarel.core_lib.service.repository.account

import com.squareup.moshi.Json

data class VisitingProfileData(
    @Json(name = "Discriminator") var discriminator: Long = 0L
)
