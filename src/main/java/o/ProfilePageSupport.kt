package o

import app.AppSettingsCache
import com.belsarel.core_lib.appsettings.model.AppSettingsV2Data
import com.belsarel.core_lib.model.Category
import com.belsarel.core_lib.model.User

/** The profile page's fixed post categories: all posts, photos, videos and tags, then the tabs its settings allow. */
class CategoryProvider {

    fun getCategoryAll(): Category = Category(id = ProfileTab.ALL.value, name = "ALL")

    fun getProfileCategories(
        highlightsVisible: Boolean,
        isMerchant: Boolean,
        menuTabVisible: Boolean,
        clipsTabVisible: Boolean,
        favoritesTabVisible: Boolean,
        userId: Long
    ): List<Category> {
        val tabs = mutableListOf(ProfileTab.ALL, ProfileTab.PHOTOS, ProfileTab.VIDEOS, ProfileTab.TAGS)
        if (highlightsVisible && !isMerchant) tabs += ProfileTab.HIGHLIGHTS
        if (isMerchant && menuTabVisible) tabs += ProfileTab.MENU
        if (clipsTabVisible) tabs += ProfileTab.CLIPS
        if (favoritesTabVisible) tabs += ProfileTab.FAVORITES
        return tabs.map { Category(id = it.value, name = it.name, userId = userId) }
    }
}

/** One loaded value handed to the profile page's observers. */
class DataState<T>(val data: T)

/** The app settings as last fetched (AppSettingsCache), for the screens that read them through this name. */
object AppSettingsStore {
    fun current(): AppSettingsV2Data? = AppSettingsCache.load()

    fun getAppSettings(): AppSettingsV2Data? = current()
}

/** The profile page's name for the app-settings visibility checks. */
typealias SettingsVisibility = VisibilityRules

/** Text checks the profile page and chat helper make. */
object TextChecks {
    fun isNumeric(text: String?): Boolean = !text.isNullOrEmpty() && text.all { it.isDigit() }

    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
}

/** The signed-in user's wallet state, as the user record carries it. */
class WalletManager {
    fun getWallet(): User = UserSession.getUser()
}

/** The profile header's "Edit Profile": the account screen (o.AccountActivity), as a merchant's or a regular user's editor. */
object ProfileRouter {
    fun navigate(context: android.content.Context) {
        context.startActivity(
            android.content.Intent().setClassName(context, "o.AccountActivity")
                .putExtra("IS_MERCHANT", UserSession.currentUser().isMerchant)
        )
    }
}

/** The profile header's "My QR": the QR screen (the user's own code and the scanner). */
object QrRouter {
    fun open(context: android.content.Context) = app.QrScannerActivity.start(context)
}

/** The profile redirect's check on the user it is about to fill from the link's extras: that there is one. */
object UserChecks {
    fun isValid(user: User?): Boolean = user != null
}
