package o

import android.content.Intent
import android.net.Uri
import com.belsarel.lib.base.LykaBaseApplication

/** Finds the browser that serves custom tabs ahead of the first link the app opens. */
class CustomTabsWarmer {

    var browserPackage: String? = null
        private set

    fun warmUp() {
        val packageManager = LykaBaseApplication.getAppContext().packageManager
        val browsers = packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse("http://")), 0)
        browserPackage = browsers.firstOrNull { info ->
            packageManager.resolveService(
                Intent(ACTION_CUSTOM_TABS_CONNECTION).setPackage(info.activityInfo.packageName), 0
            ) != null
        }?.activityInfo?.packageName
    }

    companion object {
        private const val ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService"
        val instance: CustomTabsWarmer by lazy { CustomTabsWarmer() }
    }
}
