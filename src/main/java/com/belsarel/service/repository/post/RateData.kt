package com.belsarel.service.repository.post

import com.belsarel.core_lib.model.DeviceModel

/**
 * A rating of a post, with the reviewer's rating, feedback and review text.
 */
data class RateData(
    var postId: Long = 0,
    var rate: Int = 0,
    var reviewRating: Long = 0,
    var feedback: String? = null,
    var reviews: String? = null,
    var device: DeviceModel? = DeviceModel()
)
