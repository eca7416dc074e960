/*
 * Shows one user's profile: a header, an app bar, a row of categories, a three-column grid of
 * posts, and a row of circle buttons that open dialogs. The user arrives in the arguments bundle
 * and is passed to ProfileViewModel; LiveData observers then push the user, categories, posts,
 * relationship and moments back into the views. Pull-to-refresh, header clicks, category picks and
 * activity results all end in view-model refreshes, which come back through those same observers.
 * Views are found through a per-view cache, which onDestroyView empties. The video player in the
 * post grid follows resume, pause and destroy.
 */
package app

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.util.Pair
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.belsarel.R
import com.belsarel.android.profile.view.customviews.VideoSupportRecyclerView
import com.belsarel.core_lib.model.Category
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.model.ValidateUserResponse
import com.belsarel.core_lib.service.repository.account.UserBadgeData
import o.FeedAdapter
import o.LoadingState
import o.ProfileCallbacks
import o.ProfileScreen
import o.ScreenNavigator

/**
 * Acts as the listener for header and action clicks, for category selection from
 * CategoriesController, for post clicks from FeedAdapter, and for swipe-to-refresh.
 */
class ProfileFragment : BaseFragment(),
    OnProfileActionListener,
    ProfileCallbacks.Listener,
    SwipeRefreshLayout.OnRefreshListener {

    companion object {

        private val TAG = ProfileFragment::class.java.simpleName

        private const val USER_PROFILE_EXTRA = "PROFILE_USER_EXTRA"

        /**
         * Only the user is written to the arguments bundle; the listeners and the three flags are
         * held in plain fields on the new instance. When no user is given, the default is
         * UserSession.currentUser().
         */
        fun newInstance(
            user: User = UserSession.currentUser(),
            profileHeaderFragment: ProfileHeaderListener? = null,
            profileActionButtonsFragment: ProfileActionButtonsListener? = null,
            onOffsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null,
            preventCollapseAppBar: Boolean = false,
            showHeader: Boolean = false,
            uploadProfilePic: Boolean = false) =

            ProfileFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(USER_PROFILE_EXTRA, user)
                }
                profileHeaderListener = profileHeaderFragment
                actionButtonsListener = profileActionButtonsFragment
                this.onOffsetChangedListener = onOffsetChangedListener
                this.preventCollapseAppBar = preventCollapseAppBar
                this.showHeader = showHeader
                this.uploadProfilePic = uploadProfilePic
            }

    }

    /**
     * Starts as the argument user; bindUser replaces it with each fresh copy, and the
     * circle-button dialogs read the username from it.
     */
    private var profileUser: User? = null

    /**
     * Lazy because requireContext only works once the fragment is attached; the adapter reports
     * post clicks back to this fragment.
     */
    private val postsAdapter by lazy {
        FeedAdapter(
            context = requireContext(),
            profileCallback = this
        )
    }

    private val viewModel: ProfileViewModel by viewModels()

    private val categoryProvider by lazy {
        CategoryProvider(requireContext())
    }

    private val navigator by lazy {
        ProfileNavigator(
            activity = requireActivity()
        )
    }

    private var headerView: ProfileHeaderView? = null
    private var categoriesController: CategoriesController? = null
    
    private var profileHeaderListener: ProfileHeaderListener? = null
    private var actionButtonsListener: ProfileActionButtonsListener? = null

    private var onOffsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null
    private var preventCollapseAppBar = false
    private var showHeader = false
    private var uploadProfilePic = false

    /**
     * Makes trackProfileScreen fire once per fragment instance, even though bindUser runs on every
     * user update.
     */
    private var screenTracked = false

    /**
     * Holds the last paging cursor from the view model, handed to the post viewer; 1 until the
     * first value is observed.
     */
    private var nextCursor = 1L

    val findViewCache: MutableMap<Int, View> = mutableMapOf()

    override fun getLayoutId() = R.layout.fragment_main_profile

    /**
     * A found view is cached by id until clearFindViewByIdCache runs. If there is no view, or the
     * id is missing, the non-local return gives null and nothing is stored, so a later call tries
     * the lookup again.
     */
    fun findCachedViewById(i: Int): View? {
        return findViewCache.getOrPut(i) { view?.findViewById(i) ?: return null }
    }

    fun clearFindViewByIdCache() {
        findViewCache.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model gets the user here, so profile-type checks such as isOwnProfile can
        // answer for this user.
        profileUser = arguments?.getParcelable(USER_PROFILE_EXTRA)
        viewModel.setUser(profileUser)
    }

    override fun setupViews() {
        // The header must exist first, because setupHeader and every later bindUser call push the
        // user into headerView.
        setupHeader()
        setupAppBar()
        observeProfile()
        setupCategories()
        setupPosts()
        observeMoments()
        observeAppEvents()
        // The relationship is observed and fetched only when the view model says it is needed.
        if (viewModel.shouldCheckRelationship()) {
            observeRelationship()
        }
        setupCircleButtons()
    }

    /**
     * A fully expanded app bar has offset 0, and collapsing gives negative offsets. So
     * pull-to-refresh only works at the top: an offset of -40 turns it off.
     */
    private fun setupAppBar() {
        (findCachedViewById(R.id.appbar) as AppBarLayout)
            .addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onOffsetChangedListener?.onOffsetChanged(appBarLayout, verticalOffset)
                (findCachedViewById(R.id.defaultSRL) as SwipeRefreshLayout)
                    .isEnabled = verticalOffset >= 0
            })

        // Sets the collapsing toolbar's minimum height to the theme's action bar size, so it stops
        // collapsing at that height. For example, 56dp at a density of 3 resolves to 168 px.
        if (preventCollapseAppBar) {
            val tv = TypedValue()
            if (requireActivity().theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                (findCachedViewById(R.id.collapsing_toolbar) as CollapsingToolbarLayout)
                    .minimumHeight = TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
            }
        }
    }

    private fun setupHeader() {
        // Whether this is the user's own profile and whether it is a merchant choose the header
        // variant; clicks on header items come back to this fragment.
        headerView =
            ProfileHeaderFactory().create(
                context = requireContext(),
                profileType = viewModel.isOwnProfile(),
                asVerifiedAccount = viewModel.isMerchantProfile(),
                showHeader = showHeader,
                uploadProfilePic = uploadProfilePic,
                onHeaderItemClicked = this
            )

        // Binds right away with the argument user, so the header is filled before the view model's
        // user LiveData emits.
        profileUser?.let { bindUser(it) }

        (findCachedViewById(R.id.profileViewContainer) as FrameLayout)
            .addView(headerView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ))
    }

    /**
     * The container follows the view model. Inside it, merchants get the shop button and lose
     * vault and shout-out, and everyone else gets the reverse; a null user counts as not a
     * merchant. Click listeners are attached to all six buttons whatever their visibility.
     */
    private fun setupCircleButtons() {
        val showCircleButtons = viewModel.shouldShowCircleButtons()
        (findCachedViewById(R.id.circle_buttons_container) as View).visibility =
            if (showCircleButtons) View.VISIBLE else View.GONE
        val isMerchant = profileUser?.isMerchant ?: false

        (findCachedViewById(R.id.shoutOutButton) as Button).visibility =
            if (isMerchant) View.GONE else View.VISIBLE

        (findCachedViewById(R.id.vaultButton) as Button).visibility =
            if (isMerchant) View.GONE else View.VISIBLE

        (findCachedViewById(R.id.shopButton) as Button).visibility =
            if (isMerchant) View.VISIBLE else View.GONE

        (findCachedViewById(R.id.shopButton) as Button)
            .setOnDebouncedClickListener { openShop() }

        (findCachedViewById(R.id.vaultButton) as Button)
            .setOnDebouncedClickListener { openVault() }

        (findCachedViewById(R.id.musicButton) as Button)
            .setOnDebouncedClickListener { openMusic() }

        (findCachedViewById(R.id.wishListButton) as Button)
            .setOnDebouncedClickListener { openWishList() }

        (findCachedViewById(R.id.liveButton) as Button)
            .setOnDebouncedClickListener { openLive() }

        (findCachedViewById(R.id.shoutOutButton) as Button)
            .setOnDebouncedClickListener { openShoutOut() }
    }

    private fun observeProfile() = viewModel.run {
        userLiveData().observe(viewLifecycleOwner) { user ->
            bindUser(user)
        }

        // True picks the highlight category and false the default. It is selected both in the
        // category row and in the view model, and only then does post observation start, so the
        // first posts belong to that category.
        defaultHighlightLiveData().observe(viewLifecycleOwner) { isDefaultHighlight ->
            val category = if (isDefaultHighlight)
                categoryProvider.highlightCategory()
            else
                categoryProvider.defaultCategory()

            categoriesController?.selectCategory(category)
            viewModel.selectCategory(category)
            observePosts()
        }
    }

    /**
     * Runs for the argument user and for every emission of the user LiveData. It updates the
     * field, the header, the merchant cover, the badges and the adapter's user.
     */
    private fun bindUser(
        user: User
    ) {
        profileUser = user
        trackProfileScreen(user)
        headerView?.bind(user)
        loadMerchantCover(user)

        // The outer header listener hears about loaded users only on other people's profiles.
        if (!viewModel.isOwnProfile()) {
            profileHeaderListener?.onUserLoaded(user)
        }

        loadBadges()

        postsAdapter.user = user
    }

    /**
     * Picks one of four screens from own-versus-visiting and merchant-versus-user, and sends
     * follower and following counts with it; visits also log a separate event.
     */
    private fun trackProfileScreen(user: User) {
        if (screenTracked) return
        else screenTracked = true

        if (viewModel.isOwnProfile()) {
            trackScreen(
                context = this@ProfileFragment,
                screen = if (viewModel.isMerchantProfile())
                    ProfileScreen.MERCHANT_PROFILE
                else
                    ProfileScreen.USER_PROFILE,
                followers = user.follower,
                following = user.following
            )
        }
        else {
            logVisitingProfile(user)
            trackScreen(
                context = this@ProfileFragment,
                screen = if (viewModel.isMerchantProfile())
                    ProfileScreen.VISITING_MERCHANT_PROFILE
                else
                    ProfileScreen.VISITING_USER_PROFILE,
                followers = user.follower,
                following = user.following
            )
        }
    }

    /**
     * The screen and controller names in the event depend only on isMerchantProfile, not on the
     * user passed in.
     */
    private fun logVisitingProfile(user: User) {
        AnalyticsLogger.logEvent(
            eventName = "visiting_profile",
            properties = mapOf(
                "user_id" to user.id,
                "isVerified" to user.isVerified,
                "isMerchant" to user.isMerchant,
                "gender" to user.gender
            ),
            screenName = if (viewModel.isMerchantProfile()) {
                "Merchant Profile"
            }
            else {
                "Visiting Profile"
            },
            controllerName = if (viewModel.isMerchantProfile()) {
                "MerchantProfileActivity"
            }
            else {
                "VisitingProfileActivity"
            },
        )
    }

    /**
     * While the category row is being dragged, pull-to-refresh is turned off so the two gestures
     * do not clash. It is turned back on once the row is idle.
     */
    private fun setupCategories() {
        (findCachedViewById(R.id.categoriesRV) as RecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    (findCachedViewById(R.id.defaultSRL) as SwipeRefreshLayout).isEnabled = false
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    (findCachedViewById(R.id.defaultSRL) as SwipeRefreshLayout).isEnabled = true
                }
            }
        })
        categoriesController = CategoriesController(
            context = requireContext(),
            recyclerView = findCachedViewById(R.id.categoriesRV) as RecyclerView,
            categorySelectedListener = this
        )

        viewModel.categoriesLiveData().observe(viewLifecycleOwner) {
            categoriesController?.submitList(it)
        }

        // The first HIDE_FIRST_LOADING state tells the view model that categories have finished
        // their first load.
        viewModel.categoriesStateLiveData().observe(viewLifecycleOwner) {
            if (it == LoadingState.HIDE_FIRST_LOADING) {
                viewModel.onCategoriesLoaded()
            }
        }
    }

    private fun setupPosts() {
        (findCachedViewById(R.id.defaultSRL) as SwipeRefreshLayout).run {
            setProgressBackgroundColorSchemeColor(
                requireContext().getColor(R.color.swipeRefreshProgressBackgroundWhite))
            setOnRefreshListener(this@ProfileFragment)
        }

        (findCachedViewById(R.id.defaultRV) as VideoSupportRecyclerView).run {
            // Three vertical staggered columns; the adapter's content is set from observePosts.
            layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            adapter = postsAdapter
        }
    }

    /**
     * Called from the highlight observer; the cursor observer keeps nextCursor current for
     * onPostClicked.
     */
    private fun observePosts() = viewModel.run {
        postsLiveData().observe(viewLifecycleOwner) {
            postsAdapter.submitList(it)
        }
        // The loading state goes to the adapter and also drives the refresh spinner: on for the
        // first load, off once it is hidden. Other states leave the spinner as it is.
        postsStateLiveData().observe(viewLifecycleOwner) {
            postsAdapter.loadingState = it
            when(it) {
                LoadingState.HIDE_FIRST_LOADING -> setRefreshing(false)
                LoadingState.SHOW_FIRST_LOADING -> setRefreshing(true)
                else -> {}
            }
        }
        nextCursorLiveData().observe(viewLifecycleOwner) {
            nextCursor = it
        }
    }

    /**
     * The nullable cast and safe call make this a no-op when the view, or the view with this id,
     * is gone.
     */
    private fun setRefreshing(show: Boolean) {
        (findCachedViewById(R.id.defaultSRL) as SwipeRefreshLayout?)
            ?.isRefreshing = show
    }

    /**
     * s is the userName extra from request 1200. An invalid code, or having no network, each ends
     * in a failure toast. Otherwise a blocking loading dialog stays up until the view model's
     * callback dismisses it.
     */
    private fun validateUserInWallet(s: String) {
        AppLogger.debug("validateUserInWallet", "result :: $s")
        // The QR code validator is looked up reflectively
        val validatorHolder = (StringDecoder.decode(
            (Color.blue(0) + 6359).toChar(),
            27 - TextUtils.indexOf("", '0', 0, 0),
            TextUtils.lastIndexOf("", '0', 0, 0) + 18
        ) as Class<*>).getField("getActivityToken").get(null)
        // A static field is read from the class returned by the first StringDecoder.decode call.
        // Then a method from a second decoded class is invoked on that field's value, and the
        // result is cast to QrCodeValidator. The decode arguments are computed from platform
        // calls.
        val validator = try {
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            (StringDecoder.decode(
                ((if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 6359).toChar(),
                28 - (if (decDegrees > 0.0) 1 else if (decDegrees == 0.0) 0 else -1),
                MotionEvent.axisFromString("") + 18
            ) as Class<*>).getMethod("ICustomTabsCallback").invoke(validatorHolder) as QrCodeValidator
        } catch (e: Throwable) {
            // Method.invoke wraps whatever the invoked method throws in InvocationTargetException.
            // Rethrowing the cause surfaces the original error; when there is no cause, the caught
            // throwable itself is thrown.
            throw e.cause ?: e
        }

        if (validator.isValid(s)) {
            if (
                requireContext().isNetworkAvailable()
            ) {
                LoadingDialog.show(
                    requireContext(),
                    getString(R.string.loading_verifying_label),
                    false
                )
                LoadingDialog.setBlocking(true)
                viewModel.validateUser(userName = s) { fetchSuccess: Boolean, response: ValidateUserResponse? ->

                    LoadingDialog.dismiss()

                    if (fetchSuccess) {
                        // A success with no data falls back to an empty User, which is then
                        // compared with the session user's id.
                        val user = response?.data ?: User()
                        // Scanning your own code shows an unable-to-follow toast. Someone already
                        // followed opens their profile, and anyone else goes to followUser.
                        if (user.id != UserSession.currentUserId()) {
                            if (user.isFollowing) {
                                ScreenNavigator.openUserProfile(requireContext(), user)
                            }
                            else {
                                followUser(user)
                            }
                        }
                        else {
                            ToastHelper.show(
                                requireContext(),
                                getString(R.string.error_unable_to_follow),
                                ToastHelper.Type.FAILED
                            )
                        }
                    }
                    else {
                        // On failure, the server's message is shown as is and may be null.
                        ToastHelper.show(
                            requireContext(),
                            response?.message,
                            ToastHelper.Type.FAILED
                        )
                    }
                }
            }
            else {
                ToastHelper.show(
                    requireContext(),
                    getString(R.string.error_no_internet_connection),
                    ToastHelper.Type.FAILED
                )
            }
        }
        else {
            ToastHelper.show(
                requireContext(),
                getString(R.string.error_invalid_qrcode),
                ToastHelper.Type.FAILED
            )
        }
    }

    /**
     * Checks isFollowing again, so a direct call also opens the profile of a user already
     * followed. The follow dialog goes on the parent's fragment manager.
     */
    private fun followUser(user: User) {
        if (user.isFollowing) {
            ScreenNavigator.openUserProfile(requireContext(), user)
        }
        else {
            FollowDialog.newInstance(
                user,
                object : FollowDialog.Listener {
                    override fun onFollowSuccess(userDataModel: User) {
                        LoadingDialog.dismiss()
                        ToastHelper.show(
                            requireContext(),
                            getString(R.string.success_following_user),
                            ToastHelper.Type.SUCCESS
                        )
                        // Refreshing reloads the profile, so the header reflects the new follow.
                        viewModel.refreshProfile()
                    }

                    override fun onInsufficientBalance(amount: Double, userDataModel: User) {
                        // The amount is shown through toString, so 2.5 appears as "2.5"; a missing
                        // username becomes an empty string.
                        InsufficientBalanceDialog.show(
                            childFragmentManager,
                            amount.toString(),
                            userDataModel.username ?: ""
                        )
                    }
                }
            ).show(parentFragmentManager, FollowDialog.dialogTag())
        }
    }

    /**
     * Runs only for merchants. It sizes the background image to the header content and loads a
     * cover into it.
     */
    private fun loadMerchantCover(user: User) {
        if (user.isMerchant) {
            // The listener fires on every layout pass, but it only resizes when width or height
            // differs from the old bounds. For example, a header going from 1080x600 to 1080x720
            // sets the image to 1080x720 and requests a new layout.
            headerView?.getContentView()?.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                if (view.width != oldRight - oldLeft || view.height != oldBottom - oldTop) {
                    (findCachedViewById(R.id.backgroundImageView) as ImageView)
                        .layoutParams?.width = view.width
                    (findCachedViewById(R.id.backgroundImageView) as ImageView)
                        .layoutParams?.height = view.height
                    (findCachedViewById(R.id.backgroundImageView) as ImageView).requestLayout()
                }
            }

            // The cover URL is used unless it is null, blank or exactly "/resized/"; otherwise the
            // profile picture is shown. The header color serves as both placeholder and error
            // image.
            Glide.with(findCachedViewById(R.id.backgroundImageView) as ImageView)
                .load(
                    if (user.coverPhotoUrl.isNullOrBlank().not() &&
                        user.coverPhotoUrl != "/resized/")
                        user.coverPhotoUrl
                    else
                        user.profilePictureUrl
                )
                .apply(
                    RequestOptions()
                        .placeholder(R.color.headerColor)
                        .error(R.color.headerColor)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .into(findCachedViewById(R.id.backgroundImageView) as ImageView)
        }
    }

    /**
     * The observer is attached before checkRelationship so that the result reaches it. A null
     * result is shown as not following.
     */
    private fun observeRelationship() {
        viewModel.relationshipLiveData().observe(viewLifecycleOwner) {
            headerView?.setFollowStatus(it ?: false)
        }
        viewModel.checkRelationship()
    }

    /**
     * Idle, Loading and Cancelled are ignored. Of Success, PostsChanged, Updated and Failed, only
     * PostsChanged leads to any action, which is to reload posts on the UI thread.
     */
    private fun observeAppEvents() {
        AppEventBus.events().observe(
            viewLifecycleOwner,
            EventObserver { response: AppEvent? ->
                response?.let {
                    if (response !is AppEvent.Idle
                        && response !is AppEvent.Loading
                        && response !is AppEvent.Cancelled) {

                        if (response is AppEvent.Success
                            || response is AppEvent.PostsChanged
                            || response is AppEvent.Updated
                            || response is AppEvent.Failed) {
                            requireActivity().runOnUiThread {
                                if (response is AppEvent.PostsChanged) {
                                    viewModel.refreshPosts()
                                }
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Emits after loadMoments. A non-empty list opens the moments viewer at the first item; a null
     * or empty list shows a no-moments toast instead.
     */
    private fun observeMoments() {
        viewModel.momentsLiveData().observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                val bundle = Bundle()
                bundle.putParcelableArrayList("Moment_Data", ArrayList(it))
                bundle.putInt("Position_Start", 0)
                ScreenNavigator.openMoments(requireContext(), bundle)
            }
            else {
                ToastHelper.show(
                    requireContext(),
                    getString(R.string.message_no_shared_moments_yet),
                    ToastHelper.Type.SUCCESS
                )
            }
        }
    }

    /**
     * Badges are fetched for the view model's user id, not the bound user's. A false status leaves
     * the header badges as they are, and missing data becomes an empty UserBadgeData.
     */
    private fun loadBadges() {
        UserSession.fetchUserBadge(viewModel.userId()) {
            if(it.status) {
                headerView?.setBadgeData(it.data?: UserBadgeData())
            }
        }
    }

    /**
     * The spinner is turned off later, when the posts state reaches HIDE_FIRST_LOADING.
     */
    override fun onRefresh() {
        viewModel.refreshProfile()
        viewModel.refreshPosts()
    }

    /**
     * The id comes from the view model; the bound user supplies only the display name. The mode
     * string picks the list.
     */
    override fun onFollowersClicked(user: User) {
        ScreenNavigator.openFollowList(
            context = requireContext(),
            userId = viewModel.userId(),
            userName = user.username?: "",
            mode = "follower"
        )
    }

    override fun onFollowingClicked(user: User) {
        ScreenNavigator.openFollowList(
            context = requireContext(),
            userId = viewModel.userId(),
            userName = user.username?: "",
            mode = "following"
        )
    }

    /**
     * The gem icon view is not used; anyone who is not logged in gets the login prompt.
     */
    override fun onGemsClicked(
        user: User,
        iconGem: View
    ) {
        if (viewModel.isLoggedIn()) {
            viewModel.openGems(requireContext())
        }
        else {
            showLoginRequired()
        }
    }

    /**
     * On other people's profiles, badge clicks do nothing.
     */
    override fun onBadgeClicked(user: User) {
        if (viewModel.isOwnProfile()) {
            startActivity(Intent(activity, BadgeLegendActivity::class.java))
        }
    }

    override fun onEditProfileClicked(user: User) {
        AppLogger.debug(TAG, "editProfileClicked: ${user.username}")
        AppLogger.debug(TAG, "editProfileClicked isMerchant: ${user.isMerchant}")
        navigator.openEditProfile()
    }

    override fun onReceivedGemsClicked(user: User) {
        AppLogger.debug(TAG, "receivedGemClicked: ${user.username}")
        ReceivedGemsDialog.show(
            fragmentManager = childFragmentManager,
            user = user
        )
        trackScreen(
            context = this@ProfileFragment,
            screen = ProfileScreen.RECEIVE_GEMS,
        )
    }

    override fun onFollowMeClicked(user: User) {
        AppLogger.debug(TAG, "followMeClicked: ${user.username}")
        navigator.openFollowMe()
    }

    /**
     * All three wallet actions are gated on the session user's isWalletActivated flag, not on
     * login; an inactive wallet shows the login prompt.
     */
    override fun onWalletPayClicked(user: User) {
        if (
            SessionManager().getCurrentUser().isWalletActivated
        ) {
            viewModel.openWalletPay(user, requireActivity())
        }
        else {
            showLoginRequired()
        }
    }

    override fun onWalletRequestClicked(user: User) {
        if (
            SessionManager().getCurrentUser().isWalletActivated
        ) {
            viewModel.openWalletRequest(user, requireActivity())
        }
        else {
            showLoginRequired()
        }
    }

    override fun onWalletTransferClicked(user: User) {
        if (
            SessionManager().getCurrentUser().isWalletActivated
        ) {
            viewModel.openWalletTransfer(user, requireActivity())
        }
        else {
            showLoginRequired()
        }
    }

    /**
     * With a stored referrer, the gift dialog opens at once. Otherwise ReferrerDialog runs first,
     * and its callback opens the gift dialog with the chosen short name.
     */
    override fun onSendGiftClicked(user: User) {
        if (viewModel.isLoggedIn()) {
            if (SessionManager().hasReferrer()) {
                SendGiftDialog.newInstance(
                    UserDataModel = user
                ).show(childFragmentManager, SendGiftDialog.dialogTag())
            }
            else {
                ReferrerDialog.newInstance {
                    SendGiftDialog.newInstance(
                        UserDataModel = user,
                        referrerShortName = it
                    ).show(childFragmentManager, SendGiftDialog.dialogTag())
                }.show(childFragmentManager, ReferrerDialog.dialogTag())
            }
        }
        else {
            showLoginRequired()
        }
    }

    override fun onPostClicked(
        post: Post,
        iconViews: ArrayList<Pair<View, String>>
    ) {
        // The viewer gets every post in the grid, not only the tapped one; a null current list
        // returns early. The !! throws if any item has no post.
        var posts : List<Post> = postsAdapter.run { currentList?.map { it.getPost()!! } ?: return }
        // This is -1 when the tapped post is not in the list.
        val index = posts.indexOfFirst { it.id == post.id }
        // Request code 31 matches the onActivityResult branch that reloads posts when the viewer
        // returns RESULT_OK.
        startActivityForResult(
            PostViewerActivity.createIntent(
                requireContext(),
                viewModel.postsScreen(),
                "Posts",
                posts,
                index,
                nextCursor,
                12,
                viewModel.selectedCategory()
            ),
            31
        )
    }

    private fun showLoginRequired() {
        // No prompt is shown while the activity is finishing.
        if (!requireActivity().isFinishing) {
            LoginPrompt.show(context = requireContext())
        }
    }

    /**
     * The moments category is never selected in the row: it loads moments, which observeMoments
     * opens or reports as empty. Picking the category that is already selected does nothing. A
     * real switch releases the video player before the grid content changes.
     */
    override fun onCategorySelected(category: Category) {
        if (category.id == CategoryType.MOMENTS.value) {
            if (viewModel.isLoggedIn()) {
                viewModel.loadMoments()
            }
            else {
                showLoginRequired()
            }
        }
        else if (category != viewModel.selectedCategory()) {
            (findCachedViewById(R.id.defaultRV) as VideoSupportRecyclerView).releasePlayer()

            categoriesController?.selectCategory(category)

            viewModel.selectCategory(category)
        }
    }

    override fun onWebsiteClicked(website: String) {
        WebsiteDialog.newInstance(url = website).show(childFragmentManager, WebsiteDialog.dialogTag())
    }

    override fun onEmailClicked(email: String) {
        // ACTION_SENDTO with a mailto URI sends the chooser only to email apps; subject and body
        // start empty.
        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "")
        emailIntent.putExtra(Intent.EXTRA_TEXT, "")

        startActivity(Intent.createChooser(emailIntent, "Send email"))
    }

    override fun onPhoneClicked(phone: String) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        val callIntent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$phone")
        }
        startActivity(callIntent)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Each branch needs RESULT_OK. 1200 validates a wallet user name, falling back to an empty
        // string when the extra is missing. 1018 refreshes the profile only when it reports a
        // change. 31 reloads posts, and 1 refreshes the profile.
        if (requestCode == 1200
            && resultCode == Activity.RESULT_OK) {
            validateUserInWallet(
                s = data?.getStringExtra("userName")?: ""
            )
        }
        else if (requestCode == 1018
            && resultCode == Activity.RESULT_OK) {
            val hasProfileChanged = data?.getBooleanExtra("HAS_PROFILE_CHANGED", false)?: false
            if (hasProfileChanged) {
                viewModel.refreshProfile()
            }
            AppLogger.debug(TAG, "Edit Profile Result :: $hasProfileChanged")
        }
        else if (requestCode == 31
                 && resultCode == Activity.RESULT_OK) {
            viewModel.refreshPosts()
        }
        else if (requestCode == 1
            && resultCode == Activity.RESULT_OK) {
            viewModel.refreshProfile()
        }
    }

    override fun onResume() {
        super.onResume()
        // The profile tab is selected only when the host is MainActivity; in any other host this
        // step is skipped.
        if (activity is MainActivity) {
            (activity as MainActivity).selectProfileTab()
        }
        ScreenTracker.setCurrentScreen(o.AnalyticsTracker.Screen.PROFILE_SCREEN.value)

        (findCachedViewById(R.id.defaultRV) as VideoSupportRecyclerView?)?.resumePlayer()
    }

    /**
     * The player is paused before super, while the grid view is still reachable through the cache.
     */
    override fun onPause() {
        (findCachedViewById(R.id.defaultRV) as VideoSupportRecyclerView?)?.pausePlayer()
        super.onPause()
    }

    /**
     * Both onDestroyView and onDestroy release the player; after the cache is cleared, the lookup
     * here depends on a view still being attached.
     */
    override fun onDestroy() {
        (findCachedViewById(R.id.defaultRV) as VideoSupportRecyclerView?)?.releasePlayer()
        super.onDestroy()
    }

    override fun onDestroyView() {
        (findCachedViewById(R.id.defaultRV) as VideoSupportRecyclerView?)?.releasePlayer()
        super.onDestroyView()

        AppLogger.debug(TAG, "onDestroyView called")
        // The shared disposables are cleared, not disposed, and only when they are not already
        // disposed.
        if (!UserSession.disposables().isDisposed)
            UserSession.disposables().clear()

        // Emptied last so that a recreated view hierarchy is looked up fresh instead of through
        // views from the old one.
        clearFindViewByIdCache()
    }

    /**
     * All six open* methods differ only in the CircleButtonType. Each passes isOwnProfile as
     * areContentsLocked and the bound username, or an empty string, and uses TAG as the dialog
     * tag.
     */
    fun openShop() {
        CircleButtonDialog.newInstance(
            callerButton = CircleButtonType.SHOP,
            areContentsLocked = viewModel.isOwnProfile(),
            userName = profileUser?.username?: ""
        ).show(childFragmentManager, TAG)
    }

    fun openVault() {
        CircleButtonDialog.newInstance(
            callerButton = CircleButtonType.VAULT,
            areContentsLocked = viewModel.isOwnProfile(),
            userName = profileUser?.username?: ""
        ).show(childFragmentManager, TAG)
    }

    fun openMusic() {
        CircleButtonDialog.newInstance(
            callerButton = CircleButtonType.MUSIC,
            areContentsLocked = viewModel.isOwnProfile(),
            userName = profileUser?.username?: ""
        ).show(childFragmentManager, TAG)
    }

    fun openWishList() {
        CircleButtonDialog.newInstance(
            callerButton = CircleButtonType.WISHLIST,
            areContentsLocked = viewModel.isOwnProfile(),
            userName = profileUser?.username?: ""
        ).show(childFragmentManager, TAG)
    }

    fun openLive() {
        CircleButtonDialog.newInstance(
            callerButton = CircleButtonType.LIVE,
            areContentsLocked = viewModel.isOwnProfile(),
            userName = profileUser?.username?: ""
        ).show(childFragmentManager, TAG)
    }

    fun openShoutOut() {
        CircleButtonDialog.newInstance(
            callerButton = CircleButtonType.SHOUTOUT,
            areContentsLocked = viewModel.isOwnProfile(),
            userName = profileUser?.username?: ""
        ).show(childFragmentManager, TAG)
    }
}
