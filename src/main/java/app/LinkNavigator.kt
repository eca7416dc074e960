package app

import android.content.Context
import com.belsarel.commons.model.UserInfo
import com.belsarel.core_lib.appsettings.model.AppSettingsV2Data

/** The public profile links TermsLinkHandler offers. */
interface LinkProvider {
    fun primaryLink(): String
    fun fallbackLink(): String
}

/** Registers the app's link launcher, which the profile editors take from ProfileDependencies. */
class LinkNavigator private constructor() {

    var linkProvider: LinkProvider? = null
        private set

    /** Forgets an earlier launcher, so nothing opens until [bind]. */
    fun init(context: Context) {
        ProfileDependencies.getInstance().setContextLauncher(null)
        linkProvider = null
    }

    fun bind(context: Context, launcher: ContextLauncher, provider: LinkProvider) {
        ProfileDependencies.getInstance().setContextLauncher(launcher)
        linkProvider = provider
    }

    companion object {
        private val instance = LinkNavigator()

        fun instance(): LinkNavigator = instance
    }
}

/** The cached app settings, as TermsLinkHandler reads them. */
object SettingsSource {
    val current = this

    fun load(): AppSettingsV2Data? = o.AppSettingsStore.current()
}

/** Which profile the profile screen opens: a user's id, username and whether a merchant's. */
class ProfileArgs(val id: Long?, val username: String?, val merchant: Boolean) {
    companion object {
        fun from(info: UserInfo) = ProfileArgs(info.id.toLongOrNull(), info.username, info.isMerchant)
    }
}
