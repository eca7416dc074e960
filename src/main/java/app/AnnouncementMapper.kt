package app

import com.belsarel.commons.repository.network.response.AnnouncementResult

/**
 * Turns an announcement into the pages the announcement dialog shows: its text, then its image
 * when it has one.
 */
object AnnouncementMapper {

    fun map(result: AnnouncementResult): List<AnnouncementResult> {
        val pages = ArrayList<AnnouncementResult>()
        if (!result.title.isNullOrEmpty() || !result.message.isNullOrEmpty()) {
            pages.add(result.copy(imageUrl = null))
        }
        if (!result.imageUrl.isNullOrEmpty()) {
            pages.add(result.copy(title = null, message = null))
        }
        return pages
    }
}
