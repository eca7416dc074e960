/*
 * Carries a paged settings reply: a message, status flags, a VersionControlDataModel payload and
 * an item count.
 */
package com.belsarel.android.appsettings.model

import com.belsarel.service.storage.model.VersionControlDataModel

/**
 * Defaults are an empty string, false, zero or null, but every field stays nullable and mutable.
 */
data class SystemSettingsResponse(

    var message: String? = "",

    var status: Boolean? = false,

    var statusCode: String? = "",

    var hasMorePages: Boolean? = false,

    var data: VersionControlDataModel? = null,

    var count: Int? = 0
)
