/*
 * Extension functions that turn explore moment responses into MomentEntry models. mapMoments calls
 * toMoment on each response, and toMoment calls mapMedia, which calls toMedia on each media item.
 */
package o

import com.belsarel.explore.data.repository.model.response.ExploreMomentMediaResponse
import com.belsarel.explore.data.repository.model.response.ExploreMomentResponse
import o.ExploreMomentMedia as MomentMedia
import o.ExploreOwner as OwnerInfo

fun List<ExploreMomentResponse>.mapMoments(): List<MomentEntry> {
    return map {
        it.toMoment()
    }
}

fun ExploreMomentResponse.toMoment(): MomentEntry {
    // The id is passed through unchanged. A null media list becomes an empty list, and a missing
    // user gives a default OwnerInfo().
    return MomentEntry(
            id,
            (mediaContents ?: emptyList()).mapMedia(),
            user?.toOwnerInfo() ?: OwnerInfo())
}

fun List<ExploreMomentMediaResponse>.mapMedia(): List<MomentMedia> {
    return map {
        it.toMedia()
    }
}

fun ExploreMomentMediaResponse.toMedia(): MomentMedia {
    // Each null field becomes 0L, 0, "" or false.
    return MomentMedia(
            id ?: 0L,
            type ?: "",
            tags ?: "",
            width ?: 0,
            height ?: 0,
            url ?: "",
            thumbnail ?: "",
            videoClipUrl ?: "",
            isStreaming ?: false,
            streamingUrl ?: "",
            videoThumbnailUrl ?: ""
    )
}
