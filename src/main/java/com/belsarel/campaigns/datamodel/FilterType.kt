/*
 * Maps each filter option to a request value, which is null for ALL.
 */
package com.belsarel.campaigns.datamodel

enum class FilterType(val requestValue: String?) {
    ALL(null),
    FOLLOW("FOLLOW"),
    POST("POST")
}
