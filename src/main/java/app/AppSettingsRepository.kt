package app

import com.belsarel.android.appsettings.model.MomentTokenSettingsBase
import com.belsarel.android.appsettings.repository.AppSettingsService
import com.belsarel.core_lib.appsettings.model.AppSettingsV2Base
import com.belsarel.lib.base.LykaBaseApplication
import com.belsarel.mall.core.app.ShopModuleApp
import io.reactivex.Single
import o.LiveStreamManager

/**
 * The app settings and the moment token, from AppSettingsService, for the platform [os] names. The settings'
 * live switches are handed on to the live screens (LiveStreamManager), the mall's visibility to the mall (ShopModuleApp).
 */
class AppSettingsRepository : BaseRepository() {

    private val service: AppSettingsService = retrofit.create(AppSettingsService::class.java)

    fun getAppSettingsV2(os: String): Single<Resource<AppSettingsV2Base>> =
        service.getAppSettings(os, buildNumber()).doOnSuccess {
            it.data?.let { settings ->
                LiveStreamManager.onAppSettings(settings)
                ShopModuleApp.mallVisibility = settings.mallVisibility
            }
        }.map { Resource(it) }

    fun getMomentTokenSettings(os: String): Single<Resource<MomentTokenSettingsBase>> =
        service.getMomentTokenSettings(os).map { Resource(it.body(), it.isSuccessful) }

    companion object {
        /** The build the settings are asked for: the installed versionCode. */
        @Suppress("DEPRECATION")
        fun buildNumber(): Int = LykaBaseApplication.getAppContext().let {
            it.packageManager.getPackageInfo(it.packageName, 0).versionCode
        }
    }
}
