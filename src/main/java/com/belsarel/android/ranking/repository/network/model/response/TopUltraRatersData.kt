/*
 * Carries the ranking leaders, the user's own entry and the next update time, kept as raw text.
 */
package com.belsarel.android.ranking.repository.network.model.response

import com.belsarel.android.ranking.ui.ranking.model.TopUltraRaters

data class TopUltraRatersData(
    var leaders: List<TopUltraRaters>? = null,
    var user: TopUltraRaters? = null,
    var nextUpdateTime: String? = null
)
