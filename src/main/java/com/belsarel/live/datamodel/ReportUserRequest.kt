/*
 * Carries a user id and reason as mutable strings, both empty by default.
 */
package com.belsarel.live.datamodel

data class ReportUserRequest (
    var userId: String? = "",
    var reason: String? = ""
)
