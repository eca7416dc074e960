/*
 * Names two media kinds, each carrying its lowercase string value.
 */
package com.belsarel.android.ranking.ui.ranking.model

enum class RankingMediaType(val value: String) {
    IMAGE("image"),
    VIDEO("video")
}
