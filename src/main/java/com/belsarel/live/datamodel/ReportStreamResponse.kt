/*
 * Pairs a ReportMeta status with ReportDetails counts; either may be null.
 */
package com.belsarel.live.datamodel

data class ReportStreamResponse (
    val meta: ReportMeta? = null,
    val data: ReportDetails? = null
)
