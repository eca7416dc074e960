/*
 * Shows one place's profile screen: a header with either a looping muted video or a background
 * image, an optional map preview, name, address and post count, and a two-column grid of posts
 * that grows as the user scrolls. The place comes from the launching intent and is drawn at once,
 * while PlaceViewModel loads posts and reports them through events() for the adapter to replace or
 * extend. The map is drawn with Google or Huawei map views, depending on which mobile services
 * report as available. onCreate, onResume, onPause and attachBaseContext first look up classes
 * through ClassTable and call methods on them reflectively with the application context,
 * rethrowing the underlying cause of any failure. On back, the place is returned to the caller
 * with its follow state read from the follow button.
 */
package app

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.activity.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.belsarel.R
import com.belsarel.core_lib.service.storage.model.PlaceDataModel
import kotlinx.android.synthetic.main.activity_profile_place.*
import o.PlaceAdapter
import o.setOnSafeClickListener

class ProfilePlaceActivity : BaseActivity(), AppBarLayout.OnOffsetChangedListener {
    private val viewModel by viewModels<PlaceViewModel>()
    /**
     * Null until setupRecycler runs, so the ?. calls in the lifecycle methods do nothing before
     * the view is ready.
     */
    private var adapter: PlaceAdapter? = null
    /**
     * Only set for video places; playVideo releases the previous instance before replacing it, and
     * onDestroy releases the last one.
     */
    private var videoPlayer: VideoPlayer? = null
    /**
     * Set first in bindPlace; finishWithPlace and the refresh branch of observeViewModel read it,
     * so reaching either before bindPlace has run throws UninitializedPropertyAccessException.
     */
    private lateinit var placeDataModel: PlaceDataModel
    /**
     * Becomes the activity title once the app bar has collapsed far enough (see onOffsetChanged).
     */
    private var placeName = ""
    /**
     * setupScrollListener dereferences this with !!, so setupRecycler must run first.
     */
    private var gridLayoutManager: StaggeredGridLayoutManager? = null
    private var scrollListener: EndlessScrollListener? = null


    /**
     * Huawei map state restored in onCreate and passed to huawei_mapview.onCreate inside
     * bindPlace; stays null on a fresh start or when Google services are used.
     */
    private var mapViewBundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Resolves the application context and hands it to the classes loaded through ClassTable.
        var appContext: Context? = baseContext
        // With no base context, a static no-argument method on a class named by decoded
        // STRING_TABLE entries supplies the context instead.
        if (appContext == null) {
            val nameSeed = STRING_TABLE[37]
            val holderClass = Class.forName(
                decode((-STRING_TABLE[11]).toShort(), nameSeed, (nameSeed.toInt() or 0xb1).toShort())
            )
            appContext = holderClass.getMethod(decode(STRING_TABLE[16].toShort(), STRING_TABLE[206], 204.toShort()))
                .invoke(null) as Context?
        }
        if (appContext != null) {
            appContext = appContext.applicationContext
        }
        if (appContext != null) {
            // Gets a guard object from the static no-argument method "ClientTransaction" of a
            // class returned by ClassTable.load, whose three arguments are built from platform
            // calls plus fixed constants.
            val guard = try {
                (ClassTable.load(
                    178 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps thrown exceptions, so the cause is rethrown when present;
                // otherwise the reflection or cast failure itself propagates and stops onCreate.
                throw e.cause ?: e
            }
            val firstSeed = STRING_TABLE[188]
            val first = decode(175.toShort(), firstSeed, firstSeed.toShort())
            val second = decode(STRING_TABLE[188].toShort(), STRING_TABLE[40], 221.toShort())
            try {
                // The guard receives the application context, two strings decoded from
                // STRING_TABLE and a fixed int, through the four-argument method "TargetApi" of a
                // second loaded class.
                val args = arrayOf<Any?>(appContext, first, second, -1320984155)
                val offset = (ViewConfiguration.getWindowTouchSlop() shr 8) + 144
                val floatValue = TypedValue.complexToFloat(0)
                val fractionValue = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (ClassTable.load(
                    offset,
                    (if (floatValue > 0.0f) 1 else if (floatValue == 0.0f) 0 else -1).toChar(),
                    (if (fractionValue > 0.0f) 1 else if (fractionValue == 0.0f) 0 else -1) + 34
                ) as Class<*>)
                    .getMethod(
                        "TargetApi",
                        Context::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType
                    )
                    .invoke(guard, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onCreate(savedInstanceState)
        // The Google map view receives onCreate here with no saved state, while the Huawei view's
        // onCreate is delayed to bindPlace so it can receive the bundle saved under
        // "MapViewBundleKey".
        if (MobileServices.isGmsAvailable(context = this)) {
            google_maview.onCreate(null)
        } else if (MobileServices.isHmsAvailable(context = this) && savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle("MapViewBundleKey")
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_profile_place
    }

    /**
     * Order matters: setupRecycler must come before setupScrollListener, and bindPlace draws the
     * intent's place before the view model is asked to load and its events are observed.
     */
    override fun onViewReady() {
        title = ""
        initToolbar()
        setupAppBar()
        setupFollowButton()
        setupRecycler()
        setupScrollListener()
        bindPlace(currentPlace())
        viewModel.loadPlaceProfile(this.currentPlace())
        observeViewModel()
        LocalDict.register(
            this@ProfilePlaceActivity,
            DictKey.PLACES_POST_LIST
        )
    }

    private fun setupFollowButton() {
        followBTN.fragmentManager = supportFragmentManager
    }

    /**
     * Reads the intent's "place" parcelable again on each call, falling back to a default
     * PlaceDataModel, so it never returns null and does not reflect later edits to placeDataModel.
     */
    private fun currentPlace(): PlaceDataModel {
        return intentBundle().getParcelable("place") ?: PlaceDataModel()
    }

    private fun setupAppBar() {
        appBarLayout.addOnOffsetChangedListener(this)
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.AppBarCollapsed)
    }

    /**
     * Also called again on a refresh result with the stored model, so the header media and map
     * setup run once more.
     */
    private fun bindPlace(placeDataModel: PlaceDataModel) {
        this.placeDataModel = placeDataModel
        Logger.log("general", "placeData :: $placeDataModel")
        this.placeName = placeDataModel.name
        followBTN.setPlaceData(placeDataModel)

        bindPostCount(placeDataModel.postCount)
        // Only the exact type "video" gets a player; any other type, including an empty one, shows
        // a still image.
        if (placeDataModel.type == "video") {
            this.playVideo(placeDataModel.id, placeDataModel.url.toMediaUrl())
        } else {
            this.loadBackground(placeDataModel.url.toMediaUrl())
        }


        // The map is set up only when both coordinates exist; the fields are read again inside the
        // callbacks, where a null value falls back to 0.0.
        if (placeDataModel.geoLat != null && placeDataModel.geoLong != null) {
            if (MobileServices.isGmsAvailable(context = this)) {
                google_maview.getMapAsync { map ->
                    com.google.android.gms.maps.MapsInitializer.initialize(this)
                    showGoogleMarker(map, placeDataModel.geoLat ?: 0.0, placeDataModel.geoLong ?: 0.0)
                }
                google_maview.setOnSafeClickListener {
                    MapIntents.openLocation(this@ProfilePlaceActivity, placeDataModel.geoLat ?: 0.0, placeDataModel.geoLong ?: 0.0)
                }
            } else if (MobileServices.isHmsAvailable(context = this)) {
                // The API key must be set before the Huawei map view is created on the next line.
                com.huawei.hms.maps.MapsInitializer.setApiKey(getString(R.string.huawei_maps_api_key))
                huawei_mapview.onCreate(mapViewBundle)
                huawei_mapview.getMapAsync { map ->
                    showHuaweiMarker(map, placeDataModel.geoLat ?: 0.0, placeDataModel.geoLong ?: 0.0)

                }
                huawei_mapview.setOnSafeClickListener {
                    MapIntents.openLocation(this@ProfilePlaceActivity, placeDataModel.geoLat ?: 0.0, placeDataModel.geoLong ?: 0.0)
                }

            }
        }



        nameTXT.text = placeDataModel.name
        addressTXT.text = placeDataModel.address
    }

    private fun bindPostCount(l: Long) {
        // Only exactly 1 is singular, so 0 and 2 both read "posts".
        val postLabel = if (l == 1L) "post" else "posts"
        this.postLabelTXT.text = postLabel
        postsTXT.text = l.formatCount()
    }

    private fun observeViewModel() {

        // Only successful Result events change the screen; every other event is ignored.
        viewModel.events().observe(this) {
            when (it) {
                is PlaceViewModel.Event.Result -> {
                    val result: PlaceViewModel.Event.Result = it
                    if (result.isSuccess()) {
                        // A refresh redraws the header from the stored model and empties the list,
                        // so that the posts added next replace the old page instead of being
                        // appended to it.
                        if (result.isRefresh()) {
                            bindPlace(placeDataModel)
                            adapter?.clear()
                        }
                        // The loading footer is hidden even when posts() is null and nothing is
                        // added.
                        adapter?.hideLoading()
                        result.posts()?.let { places ->
                            adapter?.addPosts(places)
                        }
                    }
                }
            }
        }
    }

    private fun loadBackground(s: String) {
        // An empty URL is replaced by a 1200 by 800 placeholder image.
        val url = if (s.isNotEmpty()) s else PlaceholderImage.url(1200, 800)
        ImageLoader.load(profileBackgroundIV, url)
    }


    /**
     * Swaps the image view for the player view, hides the optional fullscreen and click buttons,
     * then creates a fresh player, muted and set to start as soon as it is ready.
     */
    private fun playVideo(l: Long, s: String) {
        profileBackgroundIV.hide()
        contentVP.show()
        exo_fullscreen_button?.hide()
        exoSafeClickBTN?.hide()
        // Releasing before creating keeps a second bindPlace call from leaving an earlier player
        // running.
        videoPlayer?.release()
        videoPlayer = VideoPlayer.create(this.getContext())

        videoPlayer?.setRepeatMode(1)
        val player = videoPlayer?.let { it.play(l, s) }
        contentVP.setPlayer(player)
        player?.volume = 0f
        player?.playWhenReady = true
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // verticalOffset runs from 0 when expanded to minus totalScrollRange when collapsed; with
        // a range of 600 and a map container 200 high, offsets of -400 or lower give an opaque
        // toolbar and the title, and -399 keeps it transparent. A null AppBarLayout makes the
        // limit 0 minus the map height, so the first branch is taken.
        if (Math.abs(verticalOffset) >= (appBarLayout?.totalScrollRange ?: 0) - mapCon.height) {
            setToolbarColor(R.color.main_background)
            title = this.placeName
        } else {
            setToolbarColor(R.color.transparent)
            title = ""
        }
    }

    private fun setupScrollListener() {
        // Each load-more request shows the loading footer and asks for the place with false, which
        // observeViewModel handles as an append rather than a refresh.
        this.scrollListener = object : EndlessScrollListener(gridLayoutManager!!) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                Logger.log(
                    "getPlaceProfile",
                    "EndlessRecyclerScrollListener"
                )
                adapter?.showLoading()

                viewModel.getPlaceProfile(this@ProfilePlaceActivity.currentPlace(), false)

            }

        }
        defaultRV.addOnScrollListener(scrollListener!!)
    }

    override fun onBackPressed() {
        // The result must be set before the finish calls below, or the caller would not receive
        // it.
        finishWithPlace()
        supportFinishAfterTransition()
        super.onBackPressed()
    }

    private fun setupRecycler() {
        // Two vertical columns of varying height; the same manager is passed to
        // EndlessScrollListener to detect the end of the list.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        this.gridLayoutManager = layoutManager
        val adapter = PlaceAdapter(this)
        this.adapter = adapter
        defaultRV.layoutManager = layoutManager
        defaultRV.adapter = adapter
    }




    override fun onResume() {
        // Resolves the application context and hands it to the classes loaded through ClassTable.
        var appContext: Context? = baseContext
        if (appContext == null) {
            val nameSeed = STRING_TABLE[37]
            val holderClass = Class.forName(
                decode((-STRING_TABLE[11]).toShort(), nameSeed, (nameSeed.toInt() or 0xb1).toShort())
            )
            appContext = holderClass.getMethod(decode(STRING_TABLE[16].toShort(), STRING_TABLE[206], 204.toShort()))
                .invoke(null) as Context?
        }
        if (appContext != null) {
            appContext = appContext.applicationContext
        }
        if (appContext != null) {
            // Same guard lookup as onCreate; the guard is then passed the application context
            // through the one-argument "ClientTransaction" method of a second loaded class.
            val guard = try {
                (ClassTable.load(
                    178 - (ViewConfiguration.getLongPressTimeout() shr 16),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                    25 - View.MeasureSpec.getMode(0)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (ClassTable.load(
                    143 - KeyEvent.getModifierMetaStateMask().toByte(),
                    (TextUtils.indexOf("", '0', 0, 0) + 1).toChar(),
                    34 - ExpandableListView.getPackedPositionType(0L)
                ) as Class<*>)
                    .getMethod("ClientTransaction", Context::class.java)
                    .invoke(guard, appContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The adapter's player resumes before super.onResume, and the header player resumes after
        // it.
        adapter?.resumePlayer()
        super.onResume()
        videoPlayer?.resume()
        AnalyticsTracker.trackScreen("Profile", "Profile Detail")
    }

    override fun onPause() {
        // Resolves the application context and hands it to the classes loaded through ClassTable.
        var appContext: Context? = baseContext
        if (appContext == null) {
            val nameSeed = STRING_TABLE[37]
            val holderClass = Class.forName(
                decode((-STRING_TABLE[11]).toShort(), nameSeed, (nameSeed.toInt() or 0xb1).toShort())
            )
            appContext = holderClass.getMethod(decode(STRING_TABLE[16].toShort(), STRING_TABLE[206], 204.toShort()))
                .invoke(null) as Context?
        }
        if (appContext != null) {
            appContext = appContext.applicationContext
        }
        if (appContext != null) {
            // Same guard lookup as onCreate; the guard is then passed the application context
            // through the one-argument "value" method of a second loaded class, before any players
            // pause.
            val guard = try {
                (ClassTable.load(
                    (KeyEvent.getMaxKeyCode() shr 16) + 178,
                    KeyEvent.normalizeMetaState(0).toChar(),
                    25 - (ViewConfiguration.getEdgeSlop() shr 16)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val offset = KeyEvent.getDeadChar(0, 0) + 144
                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                (ClassTable.load(
                    offset,
                    (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1).toChar(),
                    33 - TextUtils.indexOf("", '0', 0, 0)
                ) as Class<*>)
                    .getMethod("value", Context::class.java)
                    .invoke(guard, appContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        adapter?.pausePlayer()
        videoPlayer?.pause()
        super.onPause()
    }

    /**
     * viewModel.release runs after super.onDestroy, once the adapter and header player have been
     * released.
     */
    override fun onDestroy() {
        adapter?.clear()
        videoPlayer?.release()
        super.onDestroy()
        viewModel.release()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the Huawei map view saves state here, under the same "MapViewBundleKey" read in
        // onCreate; any bundle already stored under that key is reused instead of replaced.
        if (MobileServices.isHmsAvailable(this)) {
            var mapViewBundle = outState.getBundle("MapViewBundleKey")
            if (mapViewBundle == null) {
                mapViewBundle = Bundle()
                outState.putBundle("MapViewBundleKey", mapViewBundle)
            }
            huawei_mapview.onSaveInstanceState(mapViewBundle)
        }
    }

    private fun finishWithPlace() {
        val intent = Intent()
        val bundle = Bundle()
        Logger.log("general", "backPressed on Place")
        // Follow state is read from the button label, and only the exact text "Following" counts
        // as followed.
        this.placeDataModel.isFollowing = followBTN.text.toString() == "Following"
        bundle.putParcelable("place_Data", placeDataModel)
        intent.putExtras(bundle)
        // Result code 0 is Activity.RESULT_CANCELED, so the caller gets the "place_Data" extra
        // with that code.
        setResult(0, intent)

    }


    /**
     * Hides the Huawei view, centres the camera on the point at zoom 15 and turns off gestures and
     * the map toolbar, so the map is a still preview and opening the location is left to the click
     * listener set in bindPlace.
     */
    private fun showGoogleMarker(map: com.google.android.gms.maps.GoogleMap, latitude: Double, longitude: Double) {
        huawei_mapview.gone()
        val markerOptions: com.google.android.gms.maps.model.MarkerOptions = com.google.android.gms.maps.model.MarkerOptions()
        markerOptions.position(com.google.android.gms.maps.model.LatLng(latitude, longitude))
        map.animateCamera(
            com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(
                com.google.android.gms.maps.model.CameraPosition.Builder().target(
                    com.google.android.gms.maps.model.LatLng(
                        latitude,
                        longitude
                    )
                )
                    .zoom(15f).build()
            )
        )
        map.uiSettings.setAllGesturesEnabled(false)
        map.uiSettings.setMapToolbarEnabled(false)
        map.addMarker(markerOptions)
    }

    /**
     * Mirror of showGoogleMarker for Huawei maps: it hides the Google view and shows the same
     * fixed zoom-15 preview with one marker.
     */
    private fun showHuaweiMarker(map: com.huawei.hms.maps.HuaweiMap, latitude: Double, longitude: Double) {
        google_maview.gone()
        val markerOptions: com.huawei.hms.maps.model.MarkerOptions = com.huawei.hms.maps.model.MarkerOptions()
        markerOptions.position(
            com.huawei.hms.maps.model.LatLng(
                latitude,
                longitude
            )
        )
        map.animateCamera(
            com.huawei.hms.maps.CameraUpdateFactory.newCameraPosition(
                com.huawei.hms.maps.model.CameraPosition.Builder().target(
                    com.huawei.hms.maps.model.LatLng(
                        latitude,
                        longitude
                    )
                ).zoom(15f)
                    .build()
            )
        )
        map.uiSettings.setAllGesturesEnabled(false)
        map.uiSettings.setMapToolbarEnabled(false)
        map.addMarker(markerOptions)
    }

    /**
     * The base context is not attached yet, so the application context comes from the argument; a
     * null argument skips the reflective calls and is passed straight to super.
     */
    public override fun attachBaseContext(context: Context?) {
        // Hands the application context to the classes loaded through ClassTable before attaching.
        val appContext: Context? = context?.applicationContext
        if (appContext != null) {
            // The guard and the "TargetApi" call with its two decoded strings and fixed int repeat
            // the sequence in onCreate, with differently built ClassTable.load arguments.
            val guard = try {
                (ClassTable.load(
                    AndroidCharacter.getMirror('0').code + 130,
                    (ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                    TextUtils.indexOf("", '0', 0) + 26
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val firstSeed = STRING_TABLE[188]
            val first = decode(175.toShort(), firstSeed, firstSeed.toShort())
            val second = decode(STRING_TABLE[188].toShort(), STRING_TABLE[40], 221.toShort())
            try {
                val args = arrayOf<Any?>(appContext, first, second, -1320984155)
                (ClassTable.load(
                    (KeyEvent.getMaxKeyCode() shr 16) + 144,
                    View.getDefaultSize(0, 0).toChar(),
                    ExpandableListView.getPackedPositionType(0L) + 34
                ) as Class<*>)
                    .getMethod(
                        "TargetApi",
                        Context::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType
                    )
                    .invoke(guard, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.attachBaseContext(context)
    }

    /**
     * These three overrides only delegate to super; the nullable return types are what let
     * onCreate, onResume and onPause compare baseContext with null.
     */
    override fun getApplicationContext(): Context? = super.getApplicationContext()

    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources? = super.getResources()

    companion object {
        // Read as deltas by decode, and also indexed directly for seeds that are passed to decode.
        @JvmField
        val STRING_TABLE = byteArrayOf(
            17, -68, -124, 89, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38, -23, 13, 3,
            -29, 31, 37, -27, -23, 33, 34, -16, 41, -38, -23, 44, 37, -39, 50, -48, -14, 34, 10, 2, -26, 44, 22, -2,
            -45, 33, -4, 44, -50, 31, 14, -8, 40, -14, 2, 4, 25, -12, 3, 3, -27, 41, 38, -18, 27, -39, 50, -36, -24, 31,
            33, -11, 19, -22, 34, -28, 53, -37, 13, 3, 25, -24, -4, 12, 40, -6, -22, 4, 45, -6, 27, -43, -14, 52, 25,
            -42, 42, -16, 2, -12, 56, -16, -24, 8, 39, -14, 4, -1, 45, -44, 38, 11, -59, 56, 16, -19, 27, -1, -14, 41,
            -9, -10, 2, -29, 59, -3, -23, -9, 60, -9, 17, -24, 29, -21, 31, -26, 47, -10, -9, 38, -62, 49, -42, 24, 53,
            -12, -24, 38, 22, -26, 2, -12, -17, 46, -34, 25, 57, -17, -28, -9, 62, -5, -8, -12, 56, -26, -13, 11, 47,
            -15, -8, -12, 56, -26, -2, -25, 58, -3, -43, 3, 62, 2, -16, -15, 5, 18, -5, 19, 2, -1, 0, -49, 56, 20, 5,
            -61, 24, 39, 22, -6, 18, -8, 16, 10, -32, 25, 15, -8, 1, 8, 23, 2, 5, -8, 14, 11, -46, 52, 5, 1, 2, -1, 3,
            24, -6, 11, 4, -6, 9, 1, 8
        )

        @JvmField
        val STRING_TABLE_TAG = 53

        // Rebuilds a string from consecutive deltas stored in STRING_TABLE.
        private fun decode(length: Short, start: Byte, offset: Short): String {
            // A string has length plus 5 characters; when length is 0, decode yields five
            // characters and reads four table entries starting at offset plus 4. The size must be
            // at least 1 or the first write fails.
            val size = length + 5
            // The first character comes from start alone; each later one adds the next table byte
            // minus 5 to the running code, and only its low 8 bits become the character.
            var code = 101 - start * 2
            var index = offset + 4
            val chars = CharArray(size)
            var position = 0
            while (true) {
                chars[position] = (code and 0xff).toChar()
                if (position == size - 1) {
                    return String(chars)
                }
                position++
                code = code + STRING_TABLE[index] - 5
                index++
            }
        }
    }

}
