/*
 * Holds an edit-profile reply whose data is a plain nullable string that defaults to empty.
 */
package com.belsarel.core_lib.service.repository.account

data class EditProfileResponse(
    var message: String = "",
    var status: Boolean = false,
    var statusCode: String? = "",
    var hasMorePages: Boolean = false,
    var data: String? = ""
)
