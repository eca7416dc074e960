/*
 * Backs a profile screen: it stores the visited user's id and merchant flag, then loads the
 * profile, live-stream status, highlights and moments through Rx chains that deliver results to
 * LiveData on the main thread. It also exposes paged category and post lists. loadProfile should
 * run before the other loaders, because each of them reads profileUserId and isMerchant, which
 * start as -1 and false. Every subscription goes into one CompositeDisposable, and onCleared
 * clears it. Tab and menu visibility come from app settings, and navigation and live playback go
 * through injected helpers that may be null.
 */
package o

import android.app.Activity
import android.content.Context
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import androidx.paging.toLiveData
import com.belsarel.commons.model.UserInfo
import com.belsarel.core_lib.appsettings.model.AppSettingsType
import com.belsarel.core_lib.live.LiveHandler
import com.belsarel.core_lib.live.LivePostData
import com.belsarel.core_lib.model.Category
import com.belsarel.core_lib.model.MomentDataModel
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.model.ValidateUserData
import com.belsarel.core_lib.model.ValidateUserResponse
import com.belsarel.core_lib.service.repository.account.VisitingProfileData
import com.belsarel.service.repository.profile.ProfilePostCategoryDataSourceFactory
import com.belsarel.service.repository.profile.ProfilePostDataSourceFactory
import com.belsarel.service.repository.profile.ProfileRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.toSingle
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Dependencies default to ServiceLocator lookups. When one of the three nullable ones is absent,
 * the features that rely on it return false or do nothing.
 */
class ProfileViewModel(
    private val provider: CategoryProvider = CategoryProvider(),
    private val appSettingsWrapper: AppSettingsWrapper? = ServiceLocator.appSettingsWrapper(),
    private val navigator: ProfileNavigator? = ServiceLocator.profileNavigator(),
    private val liveHandler: LiveHandler? = ServiceLocator.liveHandler()
) : ViewModel() {

    private val profileRepository: ProfileRepository by lazy { ProfileRepository() }

    /**
     * Built once, on the first call to getCategories or getCategoryLoadingState, from the id,
     * merchant flag and tab settings at that moment. Calling it before loadProfile builds it for
     * id -1, and later settings changes do not rebuild it.
     */
    private val profilePostCategoryDataSourceFactory: ProfilePostCategoryDataSourceFactory by
        lazy {
        profileRepository.getProfilePostCategoryDataSourceFactory(
            profileUserId,
            provider.getProfileCategories(
                isHighlightsVisible(),
                isMerchant,
                isProfileMenuTabVisible(),
                isClipsTabVisible(),
                isFavoritesTabVisible(),
                0L
            )
        )
    }
    /**
     * Reads categoryLiveData only on first access, and that value may still be null. Categories
     * chosen later reach the factory through updatePostByCategory in selectCategory.
     */
    private val profilePostDataSourceFactory: ProfilePostDataSourceFactory by lazy {
        profileRepository.getProfilePostDataSourceFactory(
            profileUserId,
            category = categoryLiveData.value
        )
    }
    /**
     * Loads 12 items for the first page and 12 for each page after it, without placeholders. This
     * config is used for categories; posts use the identical pagingConfigAlt.
     */
    private val pagingConfig = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setInitialLoadSizeHint(12)
        .setPageSize(12)
        .build()
    private val pagingConfigAlt = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setInitialLoadSizeHint(12)
        .setPageSize(12)
        .build()
    private var disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Stays -1 until loadProfile receives a non-null user.
     */
    private var profileUserId: Long = -1L
    private var isMerchant = false
    private var userLiveData: MutableLiveData<User> = MutableLiveData()
    private var categoryLiveData: MutableLiveData<Category> = MutableLiveData()
    /**
     * Written only by fetchLiveStatus. A non-null value means the user is streaming, and
     * openLiveOrMoments uses it to choose what to open.
     */
    private var liveStreamPost : LivePostData? = null
    private var hasHighlightsLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val momentsLiveData: MutableLiveData<DataState<List<MomentDataModel>>> = MutableLiveData()
    /**
     * Set to true or false by updateProfile (only when markAsLoading is true) and by fetchMoments.
     */
    private val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val hasLiveStreamLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val accountRepository: AccountRepository by lazy { AccountRepository.getInstance() }

    fun hasLiveStream(): LiveData<Boolean> = hasLiveStreamLiveData
    /**
     * Before any category has been selected, this falls back to the provider's "all" category.
     */
    fun getSelectedCategory(): Category = categoryLiveData.value ?: provider.getCategoryAll()
    fun hasHighlights(): LiveData<Boolean> = hasHighlightsLiveData
    fun getMoments(): LiveData<DataState<List<MomentDataModel>>> = momentsLiveData
    fun getProfileUser(): LiveData<User> = userLiveData
    /** The signed-in user's stored details, for the profile header. */
    fun userInfo(): LiveData<UserInfo> = MutableLiveData(DataManager.getUserInfo())
    /**
     * The tab is visible only when settings exist and the flag equals ALLOW. If the settings are
     * missing, the tab is hidden.
     */
    private fun isProfileMenuTabVisible(): Boolean {
        val settings = AppSettingsStore.current()
        return settings?.let { it.getSettings(it.profileMenuTabVisibility) } == AppSettingsType.ALLOW
    }
    fun isMerchantProfile(): Boolean = isMerchant
    private fun isClipsTabVisible(): Boolean {
        val settings = AppSettingsStore.current()
        return settings?.let { it.getSettings(it.profileClipsTabVisibility) } == AppSettingsType.ALLOW
    }

    private fun isFavoritesTabVisible(): Boolean {
        val settings = AppSettingsStore.current()
        return settings?.let { it.getSettings(it.profileFavoritesTabVisibility) } == AppSettingsType.ALLOW
    }

    /**
     * Returns an empty User until a profile response has been accepted.
     */
    fun getCurrentProfileUser(): User = userLiveData.value ?: User()
    fun getVisitedUserId(): Long = profileUserId
    fun getLoggedInUser(): User =
        UserMapper.toUser(SessionManager.getSession()?.getAccount())
    /**
     * Compares the visited id with the id mapped from the current session's account.
     */
    fun isOwnProfile() = getVisitedUserId() == getLoggedInUser().id

    fun isWalletActivated(): Boolean = WalletManager().getWallet().isWalletActivated

    /**
     * A null user keeps the previous id and merchant flag, but the profile is still reloaded.
     */
    fun loadProfile(user: User?) {
        user?.let {
            profileUserId = user.id
            isMerchant = user.isMerchant
        }
        updateProfile()
    }

    /**
     * When markAsLoading is true, loading is set on subscribe and cleared on success or error.
     * Errors are otherwise ignored and leave userLiveData unchanged.
     */
    fun updateProfile(markAsLoading: Boolean = false){
        val profileDisposable = profileRepository
            .getProfileSingle(
                isMerchant = isMerchantProfile(),
                body = VisitingProfileData(discriminator = getVisitedUserId())
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                if( markAsLoading )
                    loadingLiveData.value = true
            }
            .subscribeBy(onError = {
                if( markAsLoading )
                    loadingLiveData.value = false
            },
                onSuccess = {

                    if (markAsLoading )
                        loadingLiveData.value = false

                    if (it.data != null) {
                        // The user is published only when the response succeeded and its status is
                        // true. Any other reply keeps the last profile.
                        if (it.isSuccess() && it.data!!.status == true) {
                            userLiveData.value = it.data!!.parseToUserDataModel()
                        }
                    }
        })
        profileDisposable.addTo(disposables)
    }

    /**
     * Does nothing without a live handler. Results are posted, so hasLiveStream observers get them
     * asynchronously.
     */
    fun fetchLiveStatus() {
        liveHandler?.let {

            val liveStatusDisposable = liveHandler.fetchStreamingData(userId = profileUserId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = {
                    liveStreamPost = null
                    hasLiveStreamLiveData.postValue(false)},
                    onSuccess = {
                        val isLive = it.postId?.isNotEmpty() == true
                        liveStreamPost = if (!isLive) null else it
                        hasLiveStreamLiveData.postValue(isLive)
                    })
            liveStatusDisposable.addTo(disposables)
        }
    }

    /**
     * Builds the highlights request map by reflection. It reads a static field from one resolved
     * class, then calls that object's value method through a second resolved class to get a
     * mutable HashMap. It fills the map with the paging keys and requests the first page.
     */
    fun fetchHighlights() {
        // the request parameter map is obtained from a holder class that is resolved by reflection
        val c = (6359 - Gravity.getAbsoluteGravity(0, 0)).toChar()
        val minVolume = AudioTrack.getMinVolume()
        val holder = (ClassResolver.resolve(
            c,
            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 28,
            TextUtils.getTrimmedLength("") + 17
        ) as Class<*>).getField("getActivityToken").get(null)
        val map = try {
            (ClassResolver.resolve(
                (((Process.getThreadPriority(0) + 20) shr 6) + 6359).toChar(),
                28 - TextUtils.indexOf("", "", 0, 0),
                (KeyEvent.getMaxKeyCode() shr 16) + 17
            ) as Class<*>).getMethod("value").invoke(holder) as HashMap<String, Any>
        } catch (e: Throwable) {
            // Reflection wraps any exception thrown by the invoked method, so its cause is
            // rethrown instead when there is one.
            throw e.cause ?: e
        }
        map["id"] = getVisitedUserId()
        map["pageIndex"] = 1
        map["pageSize"] = 12
        val highlightsDisposable = profileRepository.getHighlightsSingle(map)
            .flatMap { response ->
                val dataSize = response.data?.data?.size ?: 0

                // a short first page only counts when the server reports more pages
                val hasMore = if (dataSize < 10) response.data?.hasMorePage == true else true

                (isHighlightsVisible() && !isMerchantProfile()).let {
                    // Highlights show only when the setting allows them and the profile is not a
                    // merchant's. Your own profile always shows them. Another user's profile shows
                    // them when 10 or more items came back, or when fewer came back but
                    // hasMorePage is true. For example, 4 items with hasMorePage false gives
                    // false.
                    if (it) isOwnProfile() || hasMore else false
                }.toSingle()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { hasHighlightsLiveData.value = false },
                onSuccess = { hasHighlightsLiveData.value = it }
            )
        highlightsDisposable.addTo(disposables)
    }

    /**
     * Each call creates a new LiveData over the same lazily built factory.
     */
    fun getCategories(): LiveData<PagedList<Category>> = profilePostCategoryDataSourceFactory.toLiveData(config = pagingConfig)
    /**
     * switchMap follows whichever data source the factory's sourceLiveData currently holds, so the
     * loading state keeps tracking once that source is replaced.
     */
    fun getCategoryLoadingState(): LiveData<LoadingState> =
        Transformations.switchMap(profilePostCategoryDataSourceFactory.sourceLiveData()) { it.loadingState() }

    fun getPosts() = profilePostDataSourceFactory.toLiveData(pagingConfigAlt)
    fun getPostLoadingState(): LiveData<LoadingState> =
        Transformations.switchMap(profilePostDataSourceFactory.sourceLiveData()) { it.loadingState() }

    fun getLastKnownPage(): LiveData<Long> =
        Transformations.switchMap(profilePostDataSourceFactory.sourceLiveData()) { it.lastKnownPageLiveData() }

    /**
     * Re-applies the current category to reload posts. Does nothing when no category has been
     * selected.
     */
    fun refreshCategory() {
        categoryLiveData.value?.let {
            selectCategory(it)
        }
    }

    /**
     * The LiveData is set first. If the post factory has not been created yet, its lazy
     * initializer then reads this category.
     */
    fun selectCategory(category: Category) {
        categoryLiveData.value = category
        profilePostDataSourceFactory.updatePostByCategory(category)
    }

    fun openLiveOrMoments(context: Context) {
        // A local copy lets the mutable property be smart-cast to non-null inside the branch.
        val liveStreamPost = liveStreamPost
        if (liveStreamPost != null) {
            liveHandler?.startLiveActivity(
                context,
                postId = liveStreamPost.postId.orEmpty(),
                postTitle = liveStreamPost.postTitle.orEmpty(),
                slug = liveStreamPost.slug.orEmpty(),
                postCoverUrl = liveStreamPost.postCoverUrl.orEmpty(),
                hostCount = liveStreamPost.hostCount
            )
        } else {
            fetchMoments()
        }
    }

    /**
     * throttleFirst passes the first emission and drops any others that arrive within the next 3
     * seconds.
     */
    fun fetchMoments() {
        val momentsDisposable = accountRepository
            .getUserMoments(getVisitedUserId())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .throttleFirst(3, TimeUnit.SECONDS)
            .doOnSubscribe { loadingLiveData.value = true }
            .subscribeBy(
                onError = {
                    loadingLiveData.value = false
                },
                onComplete = { loadingLiveData.value = false },
                onNext = {
                    val moment = it.data?.data
                    if (moment != null && moment.mediaContents.isNotEmpty()) {
                        // The list holds only the one returned moment, and only when it has media.
                        // Otherwise an empty list is published, so observers can tell that there
                        // are no moments.
                        val moments = mutableListOf<MomentDataModel>()
                        moments.add(moment)
                        momentsLiveData.value = DataState(moments)
                    } else {
                        momentsLiveData.value = DataState<List<MomentDataModel>>(mutableListOf())
                    }
                })
        momentsDisposable.addTo(disposables)
    }

    fun validateUser(
        usernameOrId: String,
        callBack: (isValid: Boolean, validateUserResponse: ValidateUserResponse) -> Unit
    ) {
        val validateUserData = ValidateUserData()

        // Numeric input is sent as a user id with type "userid"; anything else is sent as a
        // username with type "username".
        if (TextChecks.isNumeric(usernameOrId)) {
            // A numeric string beyond the Long range is reported as invalid without a request.
            val userId = usernameOrId.toLongOrNull()
            if (userId == null) {
                callBack(false, ValidateUserResponse(message = null))
                return
            }
            validateUserData.userId = userId
            validateUserData.type = "userid"
        } else {
            validateUserData.username = usernameOrId
            validateUserData.type = "username"
        }

        // The callback runs on the main thread and receives false with the error message when the
        // request fails.
        disposables.add(
            accountRepository.validateUser(validateUserData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = {
                        callBack(false, ValidateUserResponse(message = it.message))
                    },
                    onSuccess = {
                        val data = it.data
                        if (data != null) {
                            // The response's own status decides whether the user is valid. A
                            // missing body counts as invalid.
                            callBack(
                                data.status, data
                            )
                        } else {
                            callBack(false, ValidateUserResponse(message = null))
                        }
                    }
                )
        )
    }

    /**
     * Returns false when there is no wrapper or no settings. A missing highlightsVisibility key is
     * replaced with "HIDDEN" before the lookup, and highlights count as visible unless isHidden
     * says otherwise.
     */
    fun isHighlightsVisible(): Boolean {
        return appSettingsWrapper?.get()?.let{seti ->
            !SettingsVisibility.isHidden(seti.getSettings(seti.highlightsVisibility ?: "HIDDEN"))
        } ?: false
    }

    /**
     * Unlike highlights, live requires an explicit isShown, so unknown values hide it.
     */
    fun isLiveVisible(): Boolean {
        return appSettingsWrapper?.get()?.let{seti ->
            SettingsVisibility.isShown(seti.getSettings(seti.liveVisibility))
        } ?: false
    }

    /**
     * Maps the User to a UserDataModel for the navigator. Does nothing when no navigator was
     * injected. openMessages and openFeed work the same way.
     */
    fun openProfile(user: User, context: Activity) {
        navigator?.navigateToProfile(
            activity = context,
            userDataModel = UserMapper.toUserDataModel(user)
        )
    }

    fun openMessages(user: User, context: Activity) {
        navigator?.navigateToMessages(
            activity = context,
            userDataModel = UserMapper.toUserDataModel(user)
        )
    }

    fun openFeed(user: User, context: Activity) {
        navigator?.navigateToFeed(
            activity = context,
            userDataModel = UserMapper.toUserDataModel(user)
        )
    }

    /**
     * Uses the same rule as the tab checks: visible only when the flag is ALLOW.
     */
    fun isCircleMenuVisible(): Boolean {
        val settings = AppSettingsStore.current()
        return settings?.let { it.getSettings(it.profileCircleMenuVisibility) } == AppSettingsType.ALLOW
    }

    public override fun onCleared() {
        super.onCleared()
        // clear disposes every pending request but leaves the container usable, so no callbacks
        // reach LiveData after the ViewModel is gone.
        disposables.clear()
    }

    companion object {
        private const val TAG = "ProfileViewModel"
    }
}
