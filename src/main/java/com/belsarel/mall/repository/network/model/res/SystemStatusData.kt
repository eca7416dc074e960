package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/** One system switch of the status endpoint: checkout is open while the first one is enabled. */
data class SystemStatusData(
    @Json(name = "enabled")
    val enabled: Boolean? = null
)
