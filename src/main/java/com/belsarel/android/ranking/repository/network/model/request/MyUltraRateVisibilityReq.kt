/*
 * Carries a hidden flag and a user id; device starts as a new DeviceModel but may be set to null.
 */
package com.belsarel.android.ranking.repository.network.model.request

import com.belsarel.core_lib.model.DeviceModel

data class MyUltraRateVisibilityReq(
    var device: DeviceModel? = DeviceModel(),
    var isHidden: Boolean,
    var userId: String
)
