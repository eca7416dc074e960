/*
 * Reports whether a profile is locked out, along with its optional user name.
 */
package com.belsarel.core_lib.service.repository.account

data class GetProfileIsBlockedData(var isLockedOut: Boolean? = false,
                                   var userName: String? = null)
