/*
 * Carries the address fields and coordinates for a merchant edit; every field is nullable, strings
 * default to empty, coordinates to 0.0, and device to a new DeviceModel.
 */
package com.belsarel.core_lib.service.repository.account

import com.belsarel.core_lib.model.DeviceModel

data class EditMerchantAddressData (
    var country: String? = "",
    var state: String? = "",
    var city: String? = "",
    var streetAddress: String? = "",
    var zipCode: String? = "",
    var longitude: Double? = 0.0,
    var latitude: Double? = 0.0,
    var googlePlaceId: String? = "",
    var device: DeviceModel? = DeviceModel()
)
