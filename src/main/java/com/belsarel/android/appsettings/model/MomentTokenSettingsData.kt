/*
 * Moshi maps the JSON fields expires and key here; either may be absent and stays null.
 */
package com.belsarel.android.appsettings.model

import com.squareup.moshi.Json

data class MomentTokenSettingsData(
    @Json(name = "expires") var expires: String? = null,
    @Json(name = "key") var key: String? = null
)
