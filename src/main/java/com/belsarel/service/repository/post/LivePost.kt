package com.belsarel.service.repository.post

import com.belsarel.core_lib.model.MediaContent
import com.belsarel.core_lib.model.User

/**
 * A live stream as explore's live section lists it: its cover media, its hosts (the first one is
 * shown) and how many stream together.
 */
data class LivePost(
    var id: String? = null,
    var title: String? = null,
    var streamKey: String? = null,
    var streamerCount: Int? = null,
    var mediaContents: List<MediaContent>? = null,
    var owner: List<User>? = null
)
