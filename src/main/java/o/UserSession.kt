package o

import android.content.Context
import app.ClientInfo
import com.belsarel.commons.model.UserInfo
import com.belsarel.core_lib.model.MomentDataModel
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.service.repository.account.UserBadgeRes
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * The session as the start reads it: whether this is the app's first launch and whether a user is
 * logged in (the flags the log-in flow keeps in PreferenceCache), for the client [clientInfo] describes.
 */
class UserSession(val clientInfo: ClientInfo = ClientInfo()) {

    private val cache = PreferenceCache()

    val isFirstLaunch: Boolean get() = cache.isFirstTimeLaunch()

    val isLoggedIn: Boolean get() = cache.isLoggedIn()

    /** The logged-in user's details, as the log-in flow saved them. */
    fun userInfo(): UserInfo? = PreferencesStore.readUserInfo()

    fun getUserInfo(): UserInfo? = userInfo()

    /** The logged-in user's details as the campaign post pages read them (getCurrent()?.user?.id). */
    val user: UserInfo? get() = userInfo()

    fun user(): User = getUser()

    /** The signed-in account (the stored user), as the profile page reads it. */
    fun getAccount(): User = user()

    /** The logged-in user as the log-in flow stored it (PreferenceCache), for the screens that read it statically. */
    companion object {
        val instance: Companion
            get() = this

        /** The session while a user is logged in. */
        fun current(): UserSession? = SessionManager.currentSession()

        fun getCurrent(): UserSession? = current()

        /** Ties the session's stores (read through CommonsLib) to the app's context. */
        fun attach(context: Context) {
            CommonsLib.context = context.applicationContext
        }

        fun getUser(): User = PreferenceCache().getUser()

        fun currentUser(): User = getUser()

        fun getCurrentUser(): User = getUser()

        fun getUserId(): Long = getUser().id

        fun currentUserId(): Long = getUserId()

        fun getCurrentUserId(): Long = getUserId()

        fun username(): String? = getUser().username

        fun getUsername(): String? = username()

        /** The signed-in user's id and username as properties (the post screen's view model reads them so). */
        @get:JvmName("userIdValue")
        val userId: Long get() = getUserId()

        @get:JvmName("usernameValue")
        val username: String? get() = username()

        fun fullName(): String? = getUser().fullName

        fun getFullName(): String? = fullName()

        private val disposables = CompositeDisposable()

        /** The session's pending requests (fetchUserBadge's). */
        fun disposables(): CompositeDisposable = disposables

        /** Fetches [userId]'s badges and hands the answer to [callback] on the main thread; a failure is logged. */
        fun fetchUserBadge(userId: Long, callback: (UserBadgeRes) -> Unit) {
            AccountRepository.getInstance().getUserBadge(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { AppLogger.error("UserSession", it.message, it) },
                    onSuccess = { resource -> resource.data?.let(callback) }
                )
                .addTo(disposables)
        }

        /** The signed-in user: fetched anew and saved when [refresh], else the saved one; [callback] gets whether it came from the server. */
        fun loadUser(refresh: Boolean, callback: (Boolean, User) -> Unit) {
            if (!refresh) {
                callback(false, getUser())
                return
            }
            AccountRepository.getInstance().getAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        AppLogger.error("UserSession", it.message, it)
                        callback(false, getUser())
                    },
                    onSuccess = { resource ->
                        val user = resource.data?.data
                        if (user != null) {
                            PreferenceCache().saveUser(user)
                            callback(true, user)
                        } else {
                            callback(false, getUser())
                        }
                    }
                )
                .addTo(disposables)
        }

        private val cachedMoments = ArrayList<MomentDataModel>()

        /** The moments last loaded by loadMoments. */
        fun getCachedMoments(): MutableList<MomentDataModel> = cachedMoments

        /** [userId]'s moment (when it has media) into the cache, then the cache to [callback]. */
        fun loadMoments(userId: Long, callback: (List<MomentDataModel>) -> Unit) {
            AccountRepository.getInstance().getUserMoments(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { AppLogger.error("UserSession", it.message, it) },
                    onNext = {
                        val moment = it.data?.data
                        if (moment != null && moment.mediaContents.isNotEmpty()) cachedMoments.add(moment)
                        callback(cachedMoments)
                    }
                )
                .addTo(disposables)
        }
    }
}
