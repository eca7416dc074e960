package com.belsarel.core_lib.model

/**
 * A post of the feed: its owner, media, counters and the viewer's own state on it.
 */
data class Post(
    var id: Long = 0L,
    var parentId: Long = 0L,
    var title: String = "",
    var content: String = "",
    var postType: String? = null,
    var rateSent: Int = 0,
    var commentCount: Int = 0,
    var rateCount: Int = 0,
    var rePostCount: Int = 0,
    var postMedia: List<MediaContent> = listOf(),
    var owner: User = User(),
    var location: Location? = null,
    // campaign (the campaigns part's model) joins when that model is in the build.
    var hasCampaign: Boolean = false,
    var videoWasViewed: Boolean = false
)
