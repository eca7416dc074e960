package app

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import androidx.paging.toLiveData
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
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import o.AccountRepository
import o.LoadingState
import o.PostItem
import o.AppLogger

/**
 * The profile tab's state: the shown user (the signed-in user's own profile or a visited one), its
 * post categories and the posts of the selected one, whether the signed-in user follows it, and its
 * moments. Profiles and posts come from ProfileRepository, moments, badges and QR users from
 * AccountRepository.
 */
class ProfileViewModel : ViewModel() {

    private val profileRepository: ProfileRepository by lazy { ProfileRepository() }
    private val accountRepository: AccountRepository by lazy { AccountRepository.getInstance() }
    private val disposables = CompositeDisposable()

    private var user: User = User()
    private var selectedCategory: Category? = null

    private val userLiveData = MutableLiveData<User>()
    private val defaultHighlightLiveData = MutableLiveData<Boolean>()
    private val relationshipLiveData = MutableLiveData<Boolean?>()
    private val momentsLiveData = MutableLiveData<List<MomentDataModel>?>()

    private val pagingConfig = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setInitialLoadSizeHint(12)
        .setPageSize(12)
        .build()

    private val categoryFactory: ProfilePostCategoryDataSourceFactory by lazy {
        profileRepository.getProfilePostCategoryDataSourceFactory(user.id, listOf())
    }
    private val postFactory: ProfilePostDataSourceFactory by lazy {
        profileRepository.getProfilePostDataSourceFactory(user.id, selectedCategory)
    }
    private val categories: LiveData<PagedList<Category>> by lazy { categoryFactory.toLiveData(pagingConfig) }
    private val posts: LiveData<PagedList<PostItem>> by lazy { postFactory.toLiveData(pagingConfig) }

    /** A null user shows the signed-in user's own profile. */
    fun setUser(user: User?) {
        this.user = user ?: UserSession.currentUser()
        userLiveData.value = this.user
        refreshProfile()
    }

    fun userLiveData(): LiveData<User> = userLiveData

    fun defaultHighlightLiveData(): LiveData<Boolean> = defaultHighlightLiveData

    fun relationshipLiveData(): LiveData<Boolean?> = relationshipLiveData

    fun momentsLiveData(): LiveData<List<MomentDataModel>?> = momentsLiveData

    fun categoriesLiveData(): LiveData<PagedList<Category>> = categories

    fun categoriesStateLiveData(): LiveData<LoadingState> =
        Transformations.switchMap(categoryFactory.sourceLiveData()) { it.loadingState() }

    fun postsLiveData(): LiveData<PagedList<PostItem>> = posts

    fun postsStateLiveData(): LiveData<LoadingState> =
        Transformations.switchMap(postFactory.sourceLiveData()) { it.loadingState() }

    fun nextCursorLiveData(): LiveData<Long> =
        Transformations.switchMap(postFactory.sourceLiveData()) { it.lastKnownPageLiveData() }

    fun userId(): Long = user.id

    fun isLoggedIn(): Boolean = UserSession.currentUserId() != 0L

    fun isOwnProfile(): Boolean = user.id == UserSession.currentUserId()

    fun isMerchantProfile(): Boolean = user.isMerchant

    /** Whether the signed-in user follows the shown profile matters only on someone else's profile. */
    fun shouldCheckRelationship(): Boolean = isLoggedIn() && !isOwnProfile()

    /**
     * The shop, vault, music, wish list, live and shout-out buttons show only when the app settings
     * allow the circle menu (as o.ProfileViewModel reads it); the settings the app receives carry no
     * such switch, so they stay hidden, as there without settings.
     */
    fun shouldShowCircleButtons(): Boolean = false

    fun selectedCategory(): Category? = selectedCategory

    fun selectCategory(category: Category) {
        selectedCategory = category
        postFactory.updatePostByCategory(category)
    }

    fun postsScreen(): String = if (isOwnProfile()) "Profile" else "Visiting Profile"

    fun refreshProfile() {
        profileRepository.getProfileSingle(isMerchantProfile(), VisitingProfileData(discriminator = user.id))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { AppLogger.error(TAG, "profile ${user.id}", it) },
                onSuccess = {
                    // The user is replaced only by a successful answer with status true.
                    val response = it.data
                    if (it.isSuccess() && response?.status == true) {
                        user = response.parseToUserDataModel()
                        userLiveData.value = user
                        relationshipLiveData.value = user.isFollowing
                    }
                }
            ).addTo(disposables)
    }

    fun refreshPosts() {
        postFactory.setUserId(user.id)
    }

    /** The following state comes with the profile: asking again refreshes it. */
    fun checkRelationship() {
        refreshProfile()
    }

    /**
     * Once the categories are in, the highlights tab opens first when the profile has highlights
     * (never on a merchant's profile), else the default category.
     */
    fun onCategoriesLoaded() {
        val params = hashMapOf<String, Any>("id" to user.id, "pageIndex" to 1, "pageSize" to 12)
        profileRepository.getHighlightsSingle(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { defaultHighlightLiveData.value = false },
                onSuccess = {
                    defaultHighlightLiveData.value = !isMerchantProfile() && !it.data?.data.isNullOrEmpty()
                }
            ).addTo(disposables)
    }

    /** The shown user's moment, when it has media; an empty list when not. */
    fun loadMoments() {
        accountRepository.getUserMoments(user.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { momentsLiveData.value = listOf() },
                onNext = {
                    val moment = it.data?.data
                    momentsLiveData.value =
                        if (moment != null && moment.mediaContents.isNotEmpty()) listOf(moment) else listOf()
                }
            ).addTo(disposables)
    }

    /** A scanned QR names a user by id (digits) or by username. */
    fun validateUser(userName: String, callBack: (Boolean, ValidateUserResponse?) -> Unit) {
        val body = ValidateUserData()
        if (userName.isNotEmpty() && userName.all { it.isDigit() } && userName.toLongOrNull() != null) {
            body.userId = userName.toLong()
            body.type = "userid"
        } else {
            body.username = userName
            body.type = "username"
        }
        accountRepository.validateUser(body)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { callBack(false, ValidateUserResponse(message = it.message)) },
                onSuccess = { callBack(it.data?.status ?: false, it.data) }
            ).addTo(disposables)
    }

    fun openGems(context: Context) = Navigator.openWallet(context)

    /** Paying, requesting from and transferring to the shown user all start in the wallet. */
    fun openWalletPay(user: User, activity: Activity) = Navigator.openWallet(activity)

    fun openWalletRequest(user: User, activity: Activity) = Navigator.openWallet(activity)

    fun openWalletTransfer(user: User, activity: Activity) = Navigator.openWallet(activity)

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    companion object {
        private const val TAG = "ProfileViewModel"
    }
}
