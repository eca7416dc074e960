/*
 * Holds immutable view and rating counts, both zero by default; ratings use Long.
 */
package com.belsarel.live.datamodel

data class LiveDetails (val viewsCount: Int? = 0,
                        val ratingCount: Long? = 0)
