/*
 * Maps each campaign action type to its short type name string.
 */
package com.belsarel.campaigns.datamodel

enum class CampaignType(val typeName: String) {
    RATE_POST("rate"),
    WATCH_VIDEO("watch"),
    FOLLOW_ACCOUNT("follow")
}
