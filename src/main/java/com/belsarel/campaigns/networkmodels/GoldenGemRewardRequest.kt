/*
 * Request body for a reward. Every field is a nullable var that defaults to null, so an empty
 * instance can be built and its fields set one by one afterwards.
 */
package com.belsarel.campaigns.networkmodels

import com.belsarel.commons.model.UserDevice

data class GoldenGemRewardRequest(
        var device: UserDevice? = null,
        var campaignId: String? = null,
        var group: String? = null,
        var userId: String? = null,
        var postId: String? = null,
        var type: String? = null,
        var rate: Int? = null
)
