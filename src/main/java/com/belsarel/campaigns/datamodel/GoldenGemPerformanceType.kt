/*
 * Names the two performance metrics, each with an identical string id.
 */
package com.belsarel.campaigns.datamodel

enum class GoldenGemPerformanceType(val id: String){
    Impressions("Impressions"),
    Engagements("Engagements")
}
