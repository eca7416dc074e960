package o

import app.Resource
import com.belsarel.commons.repository.network.AnnouncementsService
import com.belsarel.commons.repository.network.response.AnnouncementsResponse
import io.reactivex.Single
import javax.inject.Inject

/** The announcements a feature shows on one screen (AnnouncementsService), with whether the call succeeded. */
class AnnouncementsRemote @Inject constructor() : BaseRepository() {

    private val service: AnnouncementsService = retrofit.create(AnnouncementsService::class.java)

    fun getAnnouncements(featureTag: String, screenLocation: String): Single<Resource<AnnouncementsResponse>> =
        service.getAnnouncements(featureTag = featureTag, screen_location = screenLocation).map { Resource(it.body(), it.isSuccessful) }
}
