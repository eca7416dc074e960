package com.belsarel.android.exploresearch.datasource.datamodel

import com.belsarel.core_lib.model.DeviceModel

/**
 * this model class is data class for search view data
 * @param userId sets for people search list
 * @param placeId sets for places search list
 * @param hashtagName sets for hashtags search list
 * @param device sets for device model
 */
data class SearchViewData(
    var userId: Long? = null,
    var placeId: Long? = null,
    var hashtagName: String? = null,
    var device: DeviceModel? = DeviceModel()
)
