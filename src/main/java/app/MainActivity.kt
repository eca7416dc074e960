/*
 * Hosts the app's main screen: a bottom navigation bar swaps Home, Explore, Discover and Profile
 * fragments, and a header holds wallet, search, create-post, chat, gem-bar and notification
 * controls. initViews wires those controls, starts the session, background sync and a location
 * tracker, and subscribes to MainViewModel and singleton LiveData for gems, forced logout,
 * notification counts and gem-manager state. attachBaseContext, onResume and onPause first call,
 * through reflection, classes returned by EncodedClassTable.load, passing the application context,
 * before the normal lifecycle work. The companion's decodeString rebuilds the class and method
 * names used by the reflective fallback from STRING_TABLE.
 */
package app

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.SystemClock
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.belsarel.R
import com.belsarel.android.main.MainViewModel
import com.belsarel.core_lib.model.Gem
import com.belsarel.core_lib.model.User
import com.belsarel.explore.ui.explore.ExploreListFragment
import com.belsarel.mall.util.extensions.loadFlag
import kotlinx.android.synthetic.main.activity_main.*
import o.LocationPriority
import o.LocationRequestConfig
import o.PreferenceCache
import o.PreferencesStore
import o.ScreenNavigator
import o.ToolbarWidgetWrapper
import shared.MainViewModelInjection
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Keeps one HomeFragment and one DiscoverFragment for the whole activity, builds the Explore
 * fragment on first use and a new ProfileFragment on every profile visit. Because the Home and
 * Discover instances never change, showHome and updateNotificationBadge can compare
 * getCurrentFragment() against them by identity.
 */
@Suppress("UNUSED_PARAMETER")
class MainActivity : BaseActivity() {

    /**
     * Activity-scoped view model from the viewModels delegate. The same instance is also handed to
     * MainViewModelHolder and MainViewModelInjection in initViews.
     */
    private val viewModel by viewModels<MainViewModel>()

    /**
     * Created lazily on first use by startGemPurchase or onActivityResult. The release call in
     * onDestroy creates it if nothing used it earlier.
     */
    private val explorePagingViewModel by lazy { GemPurchaseHandler(this) }

    /**
     * openCreatePost opens the composer only when every one of these four permissions is granted.
     */
    private val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO
    )

    /**
     * Lazily built; init runs in initAdvertising and dispose runs in onDestroy.
     */
    private val walletFragment by lazy { AdvertisingRepository(this) }
    /**
     * cancelTimer in onPause cancels it when set; while it is null the call does nothing.
     */
    private var timer: Timer? = null

    /**
     * Location tracker built on first access in initViews, then started in initViews, resumed in
     * onResume and stopped in onDestroy.
     */
    private val firebaseViewModel by lazy {
        LocationTrackerFactory().let { connectionManager ->
            LocationRequestConfig().apply {
                priority = LocationPriority.PRIORITY_HIGH_ACCURACY
                // 60 s gives an interval of 60,000 ms, and the 30 s fastest interval gives 30,000
                // ms.
                interval = TimeUnit.SECONDS.toMillis(60)
                fastestInterval = TimeUnit.SECONDS.toMillis(30)
                // Asks for a single update per request.
                numUpdates = 1
            }.let { connectionManager.create(this, it) }
        }
    }
    private val bottomSheet = HomeFragment()
    /**
     * Stays null until the Explore tab is first chosen; showExplore then builds it and reuses it.
     */
    private var exploreFragment: Fragment? = null
    private val cancelFragment = DiscoverFragment()
    /**
     * Built on the first showInfoDialog call and kept for later calls.
     */
    private var infoDialog: InfoDialog? = null

    /**
     * Runs the screen setup in a fixed order. The bottom-nav listener is installed and
     * HomeFragment is shown before any pending profile or post link is opened. The view model is
     * registered with MainViewModelHolder and MainViewModelInjection before openHome and
     * advertising init use it.
     */
    override fun initViews() {
        setupBottomNavigation()
        setupClickListeners()
        checkWalletState()

        val preferences = PreferenceCache()
        preferences.setDeviceId(DeviceUtils.getDeviceId(this))
        // The country is saved only when DeviceUtils returns a locale.
        DeviceUtils.getLocale(this)?.let { locale ->
            preferences.setCountry(locale.country)
        }
        AppLogger.logDebug(TAG, "Main deviceId:: ${DeviceUtils.getDeviceId(this)}")

        SessionManager.getInstance().start()

        selectHomeTab()
        observeGem()

        // Reset here as well as at declaration.
        fromAdapter = false
        observeSingleDeviceLogout()

        BackgroundSync.getScheduler().schedule()

        AppInitializer.initialize(this)

        // Push extras are handled after the observers above are registered, so an activity started
        // from a notification still gets the full setup.
        handleDeepLinkIntent()
        observeNotifications()
        observeRelationship()
        observeGemState()

        MainViewModelHolder.getInstance().setViewModel(viewModel)
        MainViewModelInjection.inject(viewModel)
        viewModel.openHome(supportFragmentManager)
        initAdvertising()
        firebaseViewModel.start()
    }

    override fun getLayoutId(): Int = R.layout.activity_main

    /**
     * Identifies the user to UserTracker only when the view model has user info. A fresh tracker
     * is created for each call.
     */
    private fun observeNotifications() {
        viewModel.getUserInfo()?.let{ userInfo ->
            UserTracker(this).apply {
                setUser(userInfo)
                setUserProperties(userInfo)
            }
        }
    }

    /**
     * The "type" extra is only logged. Navigation is decided by PushIntentResolver, and when it
     * returns null nothing is started.
     */
    private fun handleDeepLinkIntent() {
        val bundle = intent.extras
        AppLogger.getInstance().d(TAG, "intent.extras :: $bundle")
        if (bundle != null ) {
            val type = bundle.getString("type")
            AppLogger.getInstance().d(TAG, "TYPE :: $type")
            PushIntentResolver.resolve(this, bundle)?.let {
                startActivity(it)
            }
        }
    }

    private var fromAdapter: Boolean = false
    /**
     * Consumes a pending profile or post target left in ToolbarWidgetWrapper. The id must be
     * present and numeric: a null id throws at the !! and a non-numeric one throws in toLong.
     */
    private fun checkWalletState() {
        if(ToolbarWidgetWrapper.value.hasPending()) {
            when (ToolbarWidgetWrapper.value.getType()) {
                ToolbarWidgetWrapper.ClientTransaction.PROFILE -> {
                    val profile = User(ToolbarWidgetWrapper.value.getId()!!.toLong())
                   Navigator.openProfile(this, profile)
                }
                ToolbarWidgetWrapper.ClientTransaction.POST -> {
                   Navigator.openPost(this, ToolbarWidgetWrapper.value.getId()!!.toLong())
                }
                else -> { }
            }
            // Cleared after handling, including for other types, so the same target is not opened
            // again on a later call.
            ToolbarWidgetWrapper.value.clear()
        }
    }

    /**
     * The observer is attached before checkIfUserBlocked, so a result posted by that check reaches
     * onLogoutRequested.
     */
    private fun observeSingleDeviceLogout() {
        viewModel.lockedOut.observe(this) { isSingleDeviceEnabled ->
            onLogoutRequested(isSingleDeviceEnabled)
        }
        viewModel.checkIfUserBlocked()
    }


    /**
     * Only a true value starts a logout. The authFailed flag is ignored, and when completed is
     * false the dialog is dismissed and the user stays on this screen.
     */
    private fun onLogoutRequested(isSingleDeviceEnabled: Boolean) {
        if(isSingleDeviceEnabled) {
            LoadingDialog.show(this, getString(R.string.onboarding_log_out_msg), false)
            LoadingDialog.setIndeterminate(true)
            viewModel.logout(this) { completed, authFailed ->
                LoadingDialog.dismiss()
                if(completed) {
                   onLogoutFinished()
                }
            }
        }
    }

    /**
     * Installs the tab listener and shows the single HomeFragment as the first content.
     */
    private fun setupBottomNavigation() {
        bv_main_tab_bottom.setOnNavigationItemSelectedListener(navigationListener)
        replaceFragment(bottomSheet)
    }

    /**
     * runOnUiThread puts the launcher start on the main thread. The isFinishing check skips it
     * once the activity is already closing.
     */
    private fun onLogoutFinished() {
        runOnUiThread {
            if(!isFinishing) {
                LoadingDialog.dismiss()
                Navigator.openLauncher(this, "LOG_OUT_REQUEST")
            }
        }
    }

    private fun refreshGem() {
        viewModel.loadGems()
    }

    /**
     * observeGems and the first loadGems run after the observer is attached, and every emission
     * goes through onGemUpdated.
     */
    private fun observeGem() {
        viewModel.gem.observe(this) {
            onGemUpdated(it)
        }
        viewModel.observeGems()
        viewModel.loadGems()
    }

    /**
     * A missing country code is saved as an empty string.
     */
    private fun onGemUpdated(gem: Gem) {
        showGem(gem)
        PreferencesStore.saveWalletCountryCode(gem.countryCode.orEmpty())
    }

    /**
     * Assigned only in showProfile; reading it before the first profile visit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cachedFragment: ProfileFragment
    /**
     * The route is not consulted. "profile" opens the profile, and "main" and every other value
     * open home.
     */
    override fun onNavigationRequested(route: String, params: String) {
        if(params == "profile") {
            showProfile()
        } else if(params == "main") {
            showHome()
        } else showHome()
    }
    /**
     * Returning true marks the tapped item as selected. After every tap a logged-in user gets a
     * fresh notification fetch and observer.
     */
    private val navigationListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        when (item.itemId) {
            R.id.navigation_home -> showHome()
            R.id.navigation_profile -> showProfile()
            R.id.navigation_explore -> showExplore()
            R.id.navigation_discover -> showDiscover()
            else -> {}
        }
        if(viewModel.isLoggedIn()) {
            observeNotificationCount()
        }

        true
    }

    /**
     * fetch triggers a reload, and each call attaches a new observer to the shared count LiveData,
     * bound to this activity's lifecycle.
     */
    fun observeNotificationCount() {
        NotificationCounter.fetch()
        NotificationCounter.getCount().observe(this) { count ->
            updateNotificationBadge(count)
        }
    }

    /**
     * Index 3 is the fourth tab in the bar. The count is forwarded to DiscoverFragment only while
     * it is the fragment on screen.
     */
    private fun updateNotificationBadge(count: Int) {
        notificationBellBadgeRelativeLayout.visibility = if(count > 0) View.VISIBLE else View.GONE
        showBadge(count, 3)
        if(getCurrentFragment() == cancelFragment) {
            AppLogger.getInstance().d(TAG, "discoverFragment NotificationCount :: $count")
            cancelFragment.setNotificationCount(count)
        }
    }


    /**
     * Reaches into the Material bottom bar's internal menu view, drops any badge added earlier to
     * that tab (found by badgeFrameLayout, the badge layout's root id), then adds a freshly
     * inflated one. Counts above 99 show the main_count_max text formatted with 99, so 150 shows
     * the capped text. A count of 0 still adds the badge but hides its text.
     */
    private fun showBadge(count: Int, position: Int) {
        val itemView = bv_main_tab_bottom.getChildAt(0) as BottomNavigationMenuView
        val inflater = LayoutInflater.from(this)
        val dotBadge = inflater.inflate(R.layout.custom_bottom_nav_badge_item,  itemView, false)
        val bv3 = itemView.getChildAt(position) as BottomNavigationItemView // position is the tab's index in the bottom nav bar
        val removeBadge: View? = bv3.findViewById(R.id.badgeFrameLayout)
        if (removeBadge != null) {
            bv3.removeView(removeBadge)
        }

        val countTxt = dotBadge.findViewById<View>(R.id.tv_count) as TextView
        countTxt.visibility = if(count > 0) View.VISIBLE else View.GONE
        val countText = if(count <= 99) "$count" else getString(R.string.main_count_max, 99)
        countTxt.text = countText
        bv3.addView(dotBadge)
    }

    fun refreshNotifications() {
        viewModel.refreshNotifications(this)
    }

    /**
     * When baseContext is null, a context is fetched from a static no-argument method whose class
     * and method names come from decodeString. The resulting application context is passed to a
     * method on an instance obtained reflectively, all before super.onResume.
     */
    override fun onResume() {
        var context: Context? = baseContext
        if (context == null) {
            context = Class.forName(decodeString(179, STRING_OFFSET + 2, STRING_TABLE[41].toShort()))
                .getMethod(decodeString(204, 162, STRING_TABLE[105].toShort()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Loads a class through EncodedClassTable and calls its static no-argument
            // "ClientTransaction" to get an instance. For any double-tap timeout below 65536 ms,
            // the shift yields 0, so the arguments reduce to 178, char 0 and 25.
            val guard = try {
                (EncodedClassTable.load(178 - ExpandableListView.getPackedPositionGroup(0L),
                    (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                    25 - (ViewConfiguration.getDoubleTapTimeout() shr 16)) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps failures in InvocationTargetException. Rethrowing the cause
                // surfaces the real exception, and it propagates out of onResume.
                throw e.cause ?: e
            }
            try {
                val args = arrayOf<Any?>(context)
                // Uptime is positive once the device is running, so the sign term adds 1 and gives
                // 144. getBitsPerPixel(0) + 1 and Color.green(0) + 34 reduce to char 0 and 34.
                val uptimeMillis = SystemClock.uptimeMillis()
                (EncodedClassTable.load((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 143,
                    (ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                    Color.green(0) + 34) as Class<*>)
                    .getMethod("ClientTransaction", Context::class.java).invoke(guard, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
        // After the reflective calls, this resumes location updates, reloads gems and shows the
        // bell only for logged-in users.
        firebaseViewModel.resume()
        refreshGem()
        if(viewModel.isLoggedIn()) {
            observeNotificationCount()
            refreshNotifications()
            notificationBellFrameLayout.visibility = View.VISIBLE
        } else notificationBellFrameLayout.visibility = View.GONE
    }

    /**
     * Same reflective sequence as onResume, but the instance method invoked with the context is
     * "value". It runs before super.onPause and the timer cancel.
     */
    override fun onPause() {
        var context: Context? = baseContext
        if (context == null) {
            context = Class.forName(decodeString(179, STRING_OFFSET + 2, STRING_TABLE[41].toShort()))
                .getMethod(decodeString(204, 162, STRING_TABLE[105].toShort()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val guard = try {
                (EncodedClassTable.load(178 - (ViewConfiguration.getTapTimeout() shr 16),
                    (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                    ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 25) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val args = arrayOf<Any?>(context)
                // combineMeasuredStates(0, 0), MeasureSpec.getSize(0) and PointF.length(0, 0) are
                // all 0, so this loads with 144, char 0 and 34.
                val first = 144 - View.combineMeasuredStates(0, 0)
                val second = View.MeasureSpec.getSize(0).toChar()
                val length = PointF.length(0.0f, 0.0f)
                (EncodedClassTable.load(first, second,
                    (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 34) as Class<*>)
                    .getMethod("value", Context::class.java).invoke(guard, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
        cancelTimer()
    }

    /**
     * Hands shared-element return results to HomeFragment when it is on screen; other fragments
     * get nothing.
     */
    override fun onActivityReenter(resultCode: Int, data: Intent?) {
                val currentFragment = getCurrentFragment()
                if (currentFragment is HomeFragment) {
                    currentFragment.handleResult(resultCode, data)
                }
    }

    /**
     * Every result goes first to the purchase handler (creating it if needed) and then to
     * HomeFragment when it is the current fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        explorePagingViewModel.onActivityResult(requestCode, resultCode, data)
        val currentFragment = getCurrentFragment()
        if (currentFragment is HomeFragment) {
            currentFragment.handleResult(resultCode, data)
        }
    }

    /**
     * On Home, a page other than 0 is reset to the first page instead of leaving. When no fragment
     * is current, the press is consumed with no action.
     */
    override fun onBackPressed() {
        getCurrentFragment()?.let {
            if(it is HomeFragment) {
                if(it.getCurrentPage() == 0) super.onBackPressed()
                else it.resetToFirstPage()
            } else super.onBackPressed()
        }
    }

    /**
     * The wallet and search buttons act only when enabled and fully opaque. Actions that need a
     * wallet treat a null isWalletActivated like false and start activation instead.
     */
    private fun setupClickListeners() {
        walletBTN.setOnClick {
            if(walletBTN.isEnabled && walletBTN.alpha == 1f) {
            if(PreferenceCache().getGem().isWalletActivated == true) {
                Navigator.openWallet(this)
            } else showWalletActivation()
            }
        }

        searchBTN.setOnClick {
            if(searchBTN.isEnabled && searchBTN.alpha == 1f) {
                Navigator.openSearch(this, searchBTN, "search_people")
            }
        }
        iv_createBTN.setOnClick {
            openCreatePost()
        }
        // Chat visibility is decided once here and not refreshed later.
        chatParentRelativeLayout.visibility = if(viewModel.isChatVisible()) View.VISIBLE else View.GONE
        chatParentRelativeLayout.setOnClick {
            viewModel.openChat(this)
        }
        // The gem bar takes its enabled and clickable state from isBuyGemEnabled. Its checks run
        // in order: coming soon, then mall unavailable, then mall disabled (which shows the same
        // title), and only then the wallet check.
        val chatEnabled = viewModel.isBuyGemEnabled()
        gemBarFrameLayout.isEnabled = chatEnabled
        gemBarFrameLayout.isClickable = chatEnabled
        gemBarFrameLayout.setOnClick {
            if(viewModel.isComingSoon()) {
                showInfoDialog(getString(R.string.coming_soon))
            } else if(viewModel.isMallUnavailable()) {
                showInfoDialog(getString(R.string.main_mall_unavailable_title))
            } else if(viewModel.isMallDisabled()) {
                showInfoDialog(getString(R.string.main_mall_unavailable_title))
            }
            else {
                if(PreferenceCache().getGem().isWalletActivated == true) {
                    startGemPurchase()
                } else showWalletActivation()
            }
        }

        notificationBellFrameLayout.setOnClick {
            Navigator.openNotifications(this)
        }

        iv_gem_main.setOnClick {
            refreshGem()
        }
        
        countryImageView.loadFlag()
    }

    /**
     * The dialog is built once with the first tag. Later calls reuse that instance, so a different
     * tag does not reach it, and isAdded keeps a second show from running while the dialog is up.
     */
    private fun showInfoDialog(tag: String) {
        if(infoDialog == null) {
            infoDialog = InfoDialog.newInstance(
                initialAction = tag, isFullScreen = true, onDismiss = {}
            )
        }
        infoDialog?.let {
            // Skipped while already added to avoid showing the same fragment twice.
            if(!it.isAdded) {
                it.show(supportFragmentManager,  InfoDialog.getDialogTag())
            }
        }
    }


    fun showWalletActivation() {
        if(!isFinishing) {
            WalletActivationFlow.start(getHostActivity())
        }
    }

    private fun startGemPurchase() {
        explorePagingViewModel.startPurchase()
    }

    private fun observeRelationship() {
        viewModel.getRelationshipValidator().validate(this, false)
    }


    /**
     * Passing true hides mainHeaderCON and shows mainSearchCON, and false does the reverse. Only
     * selectExploreTab passes true.
     */
    private fun setHeaderVisible(visible: Boolean) {
        mainHeaderCON.visibility = if(visible) View.GONE else View.VISIBLE
        mainSearchCON.visibility = if(!visible) View.GONE else View.VISIBLE
    }

    fun selectHomeTab() {
        setHeaderVisible(false)
       bv_main_tab_bottom.menu.findItem(R.id.navigation_home).isChecked = true
    }

    fun selectExploreTab() {
        setHeaderVisible(true)
        bv_main_tab_bottom.menu.findItem(R.id.navigation_explore).isChecked = true
    }

    fun selectDiscoverTab() {
        setHeaderVisible(false)
        bv_main_tab_bottom.menu.findItem(R.id.navigation_discover).isChecked = true
    }

    fun selectProfileTab() {
        setHeaderVisible(false)
        bv_main_tab_bottom.menu.findItem(R.id.navigation_profile).isChecked = true
    }



    private fun cancelTimer() = timer?.cancel()

    /**
     * Null gem fractions are shown as 0.0.
     */
    private fun showGem(gem: Gem) {
        gemTXT.text = gem.gemDisplay
        updateGemProgress(gem.gemFragment ?: 0.0, gem.maximumFragment ?: 0.0)
    }

    /**
     * The bar's max is maximumFragment truncated to an int. Bucketed ranges are open at both ends,
     * so a value on or between their edges falls to rounding: 0.0 shows 1, 10 shows 10, 15.5 shows
     * 16, 1.0 shows 1 and 90.4 shows 90. Any exception is only logged.
     */
    private fun updateGemProgress(percent: Double, maximumFragment: Double) {
        try {
            percentPB.max = maximumFragment.toInt()
            when {
                percent == 0.0 -> percentPB.progress = 1
                percent > 1.0 && percent < 15.0 -> percentPB.progress = 10
                percent > 16.0 && percent < 25.0 -> percentPB.progress = 20
                percent > 26.0 && percent < 45.0 -> percentPB.progress = 40
                percent > 46.0 && percent < 65.0 -> percentPB.progress = 60
                percent > 66.0 && percent < 85.0 -> percentPB.progress = 80
                else -> {
                    val progress = percent.roundToInt()
                    percentPB.progress = progress
                }
            }
        } catch (e: Exception) {
            AppLogger.getInstance().d(TAG, "Error ${e.message}")
        }
    }


    /**
     * The composer opens only when the granted set matches all four permissions in size and
     * content. A plain denial does nothing. A permanent denial shows a snackbar whose action opens
     * this app's details page in system settings.
     */
    private fun openCreatePost() {
        if(PreferenceCache().getGem().isWalletActivated == true) {
            PermissionHelper.with(this).permissions(*permissions).onGranted { granted ->
                if(granted.size == permissions.toList().size && granted.containsAll(permissions.toList())) {
                    Navigator.openCreatePost(getHostActivity())
                }
            }.onDenied { }
                .onPermanentlyDenied {
                    Snackbar.make(mainHeaderCON,
                        resources.getString(R.string.create_post_permission_settings_message),
                        Snackbar.LENGTH_LONG).setAction(
                        resources.getString(
                        R.string.create_post_permission_settings_title)) {
                        Intent().apply {
                            action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            data = Uri.fromParts("package", packageName, null)
                        }.also { startActivity(it) }
                    }.show()
                }.request()
        } else showWalletActivation()
    }

    /**
     * Tapping Home while HomeFragment is on screen sends it back to its first page instead of
     * replacing it.
     */
    private fun showHome() {
        ScreenNavigator.navigate(ScreenNavigator.Screen.HOME_SCREEN.value)
        if(getCurrentFragment() == bottomSheet) {
            bottomSheet.resetToFirstPage()
        } else replaceFragment(bottomSheet)
    }

    /**
     * A new ProfileFragment is built from the current user info on every visit and kept in
     * cachedFragment.
     */
    private fun showProfile() {
        ScreenNavigator.navigate(ScreenNavigator.Screen.PROFILE_SCREEN.value)
        cachedFragment = ProfileFragment.newInstance(
            UserMapper.map(viewModel.getUserInfo())
        )

        replaceFragment(cachedFragment)
    }

    /**
     * The Explore fragment is built once; its callback checks the Explore tab and records the
     * "Explore" screen.
     */
    private fun showExplore() {
        ScreenNavigator.navigate(ScreenNavigator.Screen.EXPLORE_SCREEN.value)
        if(exploreFragment == null) {
            exploreFragment = ExploreListFragment {
                selectExploreTab()
               ScreenTracker.setCurrentScreen("Explore")
            }
        }

        exploreFragment?.let {
            replaceFragment(it)
        }

    }

    /**
     * Reports the profile screen value to ScreenNavigator, then shows the single DiscoverFragment.
     */
    private fun showDiscover() {
        ScreenNavigator.navigate(ScreenNavigator.Screen.PROFILE_SCREEN.value)
        replaceFragment(cancelFragment)
    }

    /**
     * loadGemManager runs first, then the shared GemManager state is observed for this activity's
     * lifetime.
     */
    private fun observeGemState() {
        viewModel.loadGemManager()
        GemManager.viewState.observe(this) {
            handleGemState(it)
        }
    }

    /**
     * Success stores the send-gem and passcode flags in PreferenceCache, Error is only logged, and
     * null or any other state is ignored.
     */
    private fun handleGemState(viewState: GemManagerViewState?) {

        when(viewState) {
            is GemManagerViewState.Success -> {
                with(PreferenceCache()) {
                    setCanSendGem(viewState.data.canSendGem)
                    setHasPasscode(viewState.data.hasPasscode)
                }
            }
            is GemManagerViewState.Error -> {
                AppLogger.getInstance().d(TAG, "GemManagerViewState Error :: ${viewState.message}")
            }
        }
    }

    /**
     * Results are only logged; the vendor id is not used.
     */
    private fun initAdvertising() {
        walletFragment.init( { advertisingId, advertisingVendorId ->
            AppLogger.logDebug(TAG, "initAdvertisingRepo onSuccess :: $advertisingId")

        }, { message ->
            AppLogger.logDebug(TAG, "initAdvertisingRepo onFail :: $message")
        })
    }


    /**
     * Releases the tracker, view-model disposables, purchase handler and advertising repository
     * before the base class tears down.
     */
    override fun onDestroy() {
        firebaseViewModel.stop()
        viewModel.clearDisposables()
        explorePagingViewModel.release()
        walletFragment.dispose()
        super.onDestroy()
    }

    /**
     * With a non-null base, this calls "TargetApi" on a reflectively obtained instance, passing
     * the application context, two decoded strings and a fixed int. A null base skips this and
     * goes straight to super.
     */
    override fun attachBaseContext(newBase: Context?) {
        val applicationContext: Context? = if (newBase != null) {
            newBase.applicationContext
        } else {
            newBase
        }
        if (applicationContext != null) {
            val guard = try {
                (EncodedClassTable.load(KeyEvent.keyCodeFromString("") + 178,
                    View.getDefaultSize(0, 0).toChar(),
                    (ViewConfiguration.getTouchSlop() shr 8) + 25) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The same table byte seeds all three decodeString arguments for the first string.
            val seed = STRING_TABLE[188].toShort()
            val first = decodeString(seed.toInt(), seed.toInt(), seed.toByte().toShort())
            // STRING_OFFSET or 0x45 is 152 | 69, which is 221.
            val second = decodeString(STRING_OFFSET or 0x45, 175, STRING_TABLE[71].toShort())
            try {
                val args = arrayOfNulls<Any>(4)
                args[3] = -1320984155
                args[2] = second
                args[1] = first
                args[0] = applicationContext
                (EncodedClassTable.load(View.getDefaultSize(0, 0) + 144,
                    (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                    Drawable.resolveOpacity(0, 0) + 34) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType)
                    .invoke(guard, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.attachBaseContext(newBase)
    }

    /**
     * These overrides only delegate to super. Declaring the context getters nullable lets onResume
     * and onPause test baseContext for null.
     */
    override fun getApplicationContext(): Context? = super.getApplicationContext()

    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()


    companion object {
        private const val TAG = "MainActivity"

        // Exposed as a static field through @JvmField. decodeString walks it, and several call
        // sites also read single bytes from it as seeds.
        @JvmField
        val STRING_TABLE = byteArrayOf(119, 70, -23, 26, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38,
            23, -13, -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26,
            -44, -22, 2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39,
            -50, 36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27,
            43, 14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19,
            -27, 1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49,
            42, -24, -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13,
            -11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56,
            -20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52,
            -5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9, -1, -8)

        // Base for decodeString arguments: STRING_OFFSET + 2 is 154.
        const val STRING_OFFSET = 152

        // Rebuilds an encoded string by walking STRING_TABLE from the given index
        private fun decodeString(start: Int, end: Int, seed: Short): String {
            // The output length is 180 - end, so end must stay below 180. For example, end 175
            // yields 5 bytes, while end 180 or more fails when the array is created or first
            // written.
            var delta = 180 - end
            // The first output byte is 101 - 2 * seed, truncated to a byte.
            var value = 101 - seed * 2
            // Table reads begin four entries past start.
            var index = start + 4
            val table: ByteArray? = STRING_TABLE
            val bytes = ByteArray(delta)
            var written: Int
            val length: Int
            if (table == null) {
                written = 0
                length = delta
            } else {
                bytes[0] = value.toByte()
                written = 1
                // When the length is 1, the single seed-derived byte is the whole result.
                if (written == delta) {
                    return java.lang.String(bytes, 0).toString()
                }
                length = delta
                delta = table[index].toInt()
            }
            while (true) {
                // The index moves forward before each read, so the second delta comes from start +
                // 5, the third from start + 6, and so on.
                index++
                value = value - delta - 5
                bytes[written++] = value.toByte()
                if (written == length) {
                    break
                }
                delta = table!![index].toInt()
            }
            // The String(bytes, hibyte) constructor with hibyte 0 maps each byte, read as 0 to
            // 255, to the char with that code.
            return java.lang.String(bytes, 0).toString()
        }
    }
}
