package o

import com.belsarel.commons.repository.network.AnnouncementsService
import com.belsarel.commons.repository.network.response.MaintenanceResponse
import io.reactivex.Single
import retrofit2.Response
import javax.inject.Inject

/** A feature's maintenance notice for this build (AnnouncementsService), as MaintenanceRepository asks for it. */
class MaintenanceRemote @Inject constructor() : BaseRepository() {

    private val service: AnnouncementsService = retrofit.create(AnnouncementsService::class.java)

    fun getMaintenance(featureTag: String, buildNumber: String): Single<Response<MaintenanceResponse>> =
        service.getMaintenanceAnnouncements(featureTag = featureTag, buildNumber = buildNumber)
}
