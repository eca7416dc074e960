/*
 * Holds a user id and reason as strings, each empty by default.
 */
package com.belsarel.live.datamodel

data class ReportUserDetails (
    val userId: String? = "",
    val reason: String? = ""
)
