package app

import android.content.Context
import com.belsarel.commons.model.UserInfo
import com.belsarel.core_lib.appsettings.model.AppSettingsV2Data
import java.text.SimpleDateFormat
import java.util.Locale

/** The links the profile edit screens open in the app (TermsLinkHandler's form). */
interface ContextLauncher {
    fun launchProfile(context: Context, info: UserInfo)
    fun openSettings(context: Context)
    fun openTerms(context: Context)
    fun openSitePage(context: Context)
}

/**
 * What the profile edit screens take from the app: its link launcher (TermsLinkHandler, registered by
 * the Application) and the public-info switches of the cached app settings.
 */
class ProfileDependencies private constructor() {

    private var contextLauncher: ContextLauncher? = null

    fun getContextLauncher(): ContextLauncher? = contextLauncher

    fun setContextLauncher(launcher: ContextLauncher?) {
        contextLauncher = launcher
    }

    fun getPrivacySettings(): PrivacySettings? = o.AppSettingsStore.current()?.let { PrivacySettings(it) }

    companion object {
        private val instance = ProfileDependencies()

        fun getInstance(): ProfileDependencies = instance
    }
}

/** The app settings' switches for the public bio (and public phone number) and the public website. */
class PrivacySettings(private val settings: AppSettingsV2Data) {
    fun getPublicInfoVisibility(): String? = settings.profilePublicBioVisibility

    fun getWebsiteVisibility(): String? = settings.profilePublicWebsiteVisibility
}

/** The regular editor's views: the binding of the profile edit layout. */
typealias EditRegularProfileViews = o.ProfileEditBinding

/** The number with all but its last [visible] characters masked. */
fun String.formatPhoneNumber(visible: Int): String = "*".repeat((length - visible).coerceAtLeast(0)) + takeLast(visible)

/** The address with its name masked but for the first character; the domain stays. */
fun String.formatEmail(): String = substringBefore('@').let { it.take(1) + "*".repeat((it.length - 1).coerceAtLeast(0)) } +
    (if (contains('@')) "@" + substringAfter('@') else "")

/** The date in [outputPattern]; a date that doesn't parse as [inputPattern] is shown as it is. */
fun String.formatDate(inputPattern: String, outputPattern: String): String = try {
    SimpleDateFormat(outputPattern, Locale.getDefault()).format(SimpleDateFormat(inputPattern, Locale.US).parse(this)!!)
} catch (e: Exception) {
    this
}

/** The merchant editor's views: the binding of the merchant edit layout. */
typealias ProfileEditViews = o.StopLogic
