package com.belsarel.core_lib.model

import android.os.Parcelable
import com.belsarel.ultrarate.model.UltraRate
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A post of the feed: its owner, media, counters and the viewer's own state on it.
 */
@Parcelize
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
    var campaign: CampaignPostData? = null,
    var hasCampaign: Boolean = false,
    var videoWasViewed: Boolean = false,
    var hashtags: String = "",
    // A repost's own title, content and owner (title, content and owner are the original post's).
    var newTitle: String = "",
    var newContent: String = "",
    var newOwner: User = User(),
    // The link a post shares.
    var url: String = "",
    var urlTitle: String = "",
    var urlDescription: String = "",
    var urlImage: String = "",
    var comments: List<Comment>? = null,
    var highlight: Boolean? = null,
    // Stored by the post table (PostDao_Impl).
    var urlLink: String? = null,
    var blockedPostId: Int = 0
) : Parcelable {
    /** The viewer's ultra rate on this post, set once it is sent (its plaque shows on the post). */
    @IgnoredOnParcel
    var ultraRate: UltraRate? = null
}
