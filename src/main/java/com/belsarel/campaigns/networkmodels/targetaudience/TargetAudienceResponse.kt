/*
 * Wraps a target audience reply: optional metadata plus a non-null audience list.
 */
package com.belsarel.campaigns.networkmodels.targetaudience

import com.belsarel.campaigns.networkmodels.ResponseMetaData

data class TargetAudienceResponse (
    val meta: ResponseMetaData?,
    val data: List<TargetAudiences>
)
