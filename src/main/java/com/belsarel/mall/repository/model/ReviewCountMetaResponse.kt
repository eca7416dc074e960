/*
 * Holds a single optional timestamp string, which defaults to null when omitted.
 */
package com.belsarel.mall.repository.model

data class ReviewCountMetaResponse(val timestamp: String? = null)
