/*
 * Device defaults to an empty AddMomentDevice and files to null.
 */
package com.belsarel.android.social.upload.repository.network.request

data class AddMomentReq(
    var device: AddMomentDevice? = AddMomentDevice(),
    var files: List<AddMomentFiles>? = null
)
