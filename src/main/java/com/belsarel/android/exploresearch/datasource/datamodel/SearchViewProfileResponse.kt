package com.belsarel.android.exploresearch.datasource.datamodel

/**
 * this model class is data class for search view profile response
 * @param message sets for message
 * @param status sets for success boolean
 * @param statusCode sets for status code
 * @param hasMorePages sets for pagination boolean
 * @param data sets for response data
 * @param count sets for total count
 */
data class SearchViewProfileResponse(
    var message: String,
    var status: Boolean,
    var statusCode: String? = null,
    var hasMorePages: Boolean,
    var data: String? = null,
    var count: Int
)
