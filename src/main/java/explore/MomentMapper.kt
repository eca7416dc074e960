/*
 * Converts stored moment entries into core data models, one for each entry and in the same order.
 * Each model gets the entry's id, its user converted by UserMapper, and a new list of media models
 * with one model for each media entry.
 */
package explore

import com.belsarel.core_lib.model.MomentDataMediaModel
import com.belsarel.core_lib.model.MomentDataModel
import app.UserMapper
import o.ExploreMomentMedia as MediaEntry
import o.MomentEntry

fun List<MomentEntry>.toMomentDataModels(): List<MomentDataModel> =
    mapIndexed { _, entry ->
        val momentData = MomentDataModel()
        momentData.id = entry.id
        momentData.user = UserMapper.toUser(entry.user)
        momentData.mediaContents = entry.toMediaModels()
        momentData
    }

/**
 * Builds a fresh list in the entry's media order, and an empty media list gives an empty list.
 */
private fun MomentEntry.toMediaModels(): ArrayList<MomentDataMediaModel> {
    val mediaModels = arrayListOf<MomentDataMediaModel>()
    media.forEach {
        mediaModels.add(it.toMediaModel())
    }
    return mediaModels
}

/**
 * Copies fields one to one, the media's path as its url.
 */
private fun MediaEntry.toMediaModel(): MomentDataMediaModel {
    val momentMediaData = MomentDataMediaModel()

    momentMediaData.id = id
    momentMediaData.type = type
    momentMediaData.url = path
    momentMediaData.isStreaming = isStreaming
    momentMediaData.streamingUrl = streamingUrl
    momentMediaData.videoThumbnailUrl = videoThumbnailUrl

    return momentMediaData
}
