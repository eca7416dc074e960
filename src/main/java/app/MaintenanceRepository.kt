package app

import com.belsarel.android.appsettings.model.AppMaintenanceV2Base
import com.belsarel.android.appsettings.repository.AppSettingsService
import io.reactivex.Single

/**
 * The app-wide maintenance state (AppSettingsService's /api/v2/maintenance) for the platform [os] names.
 */
class MaintenanceRepository : BaseRepository() {

    private val service: AppSettingsService = retrofit.create(AppSettingsService::class.java)

    fun getAppMaintenanceV2(os: String): Single<Resource<AppMaintenanceV2Base>> =
        service.getAppMaintenance(os, AppSettingsRepository.buildNumber()).map { Resource(it.body(), it.isSuccessful) }
}
