/*
 * Pairs a ReportUserMeta status with ReportUserDetails data; either may be null.
 */
package com.belsarel.live.datamodel

data class ReportUserResponse (
    val meta: ReportUserMeta? = null,
    val data: ReportUserDetails? = null
)
