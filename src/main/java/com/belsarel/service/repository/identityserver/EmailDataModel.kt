/*
 * Mutable holder for an email address, signed token, code and device, all optional.
 */
package com.belsarel.service.repository.identityserver

import com.belsarel.core_lib.model.DeviceModel

/**
 * Device starts as a new DeviceModel instead of null.
 */
data class EmailDataModel(
    var emailAddress: String? = null,
    var signedToken: String? = null,
    var code : String? = null,
    var device : DeviceModel? = DeviceModel()
)
