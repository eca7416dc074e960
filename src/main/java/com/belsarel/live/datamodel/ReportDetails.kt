/*
 * Holds two nullable counts, views and ratings, each defaulting to zero.
 */
package com.belsarel.live.datamodel

data class ReportDetails (
    val viewsCount: Int? = 0,
    val ratingCount: Int? = 0
)
