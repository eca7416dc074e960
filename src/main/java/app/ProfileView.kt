package app

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.luseen.autolinklibrary.AutoLinkMode
import com.luseen.autolinklibrary.AutoLinkTextView
import com.belsarel.R
import com.belsarel.core_lib.appsettings.model.AppSettingsType
import com.belsarel.core_lib.appsettings.model.AppSettingsV2Data
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.service.repository.account.UserBadgeData
import o.bindUser as setUserName

/**
 * Abstract class. Handle the binding of the user to the views in the profile.
 * */
abstract class ProfileView(
    context: Context,
    @LayoutRes layoutResource: Int
    ,private val profileCallback: ProfileCallback

) :
    FrameLayout(context) {

    /**
     * Root of the inflated layout; it must be assigned in the init block below before the view
     * lookups that follow run, because Kotlin runs property initializers and init blocks in
     * declaration order.
     */
    var view: View

    init {
        // With a null parent, the layout_* attributes on the layout's root element are ignored,
        // and addView gives the child default FrameLayout parameters.
        view = LayoutInflater.from(context).inflate(layoutResource, null)
        addView(view)
    }

    /**
     * Each lookup runs once at construction, after init has added the inflated layout, so every
     * listed id must exist in any layout passed in.
     */
    private val avatarImage: ImageView = view.findViewById(R.id.imageCIV)
    private val fullNameText: TextView = view.findViewById(R.id.fullNameTXT)
    private val userNameText: TextView = view.findViewById(R.id.userNameTXT)
    private val followersText: TextView = view.findViewById(R.id.followersTXT)
    private val followingText: TextView = view.findViewById(R.id.followingTXT)
    private val followersButton: View = view.findViewById(R.id.followersBTN)
    private val followingButton: View = view.findViewById(R.id.followingBTN)
    private val avatarRingImage: ImageView = view.findViewById(R.id.avatarRingIV)
    private val liveBubbleImage: ImageView = view.findViewById(R.id.live_bubble)
    private val vipBadgeView: LottieAnimationView = view.findViewById(R.id.lv_vipBadge25)
    private val ratesText: TextView = view.findViewById(R.id.ratesTXT)
    private val ratesLabel: TextView = view.findViewById(R.id.rates_label)

    private val contactText: AutoLinkTextView = view.findViewById(R.id.contactTextView)
    private val descriptionText: AutoLinkTextView = view.findViewById(R.id.descriptionTextView)
    private val websiteText: TextView = view.findViewById(R.id.websiteTextView)

    /**
     * Both start as empty objects; each bind call replaces one of them and then redraws everything
     * from both, so bindUser and bindUserBadge can be called in either order.
     */
    var user: User = User()
    var userBadge: UserBadgeData = UserBadgeData()

    open val overlayView: View?
        get() = null

    /**
     * The lambdas read the user property when a click happens, not when they are registered, so a
     * later bindUser changes what the callbacks receive without registering the listeners again.
     */
    protected open fun setUpClickListeners() {

        // Avatar Image
        avatarImage.onClick {
            profileCallback.onAvatarClick(user, avatarImage)
        }
        // Followers
        followersButton.onClick {
            profileCallback.onFollowersClick(user)
        }
        // Following
        followingButton.onClick {
            profileCallback.onFollowingClick(user)
        }

        // VIP badge
        vipBadgeView.onClick {
            profileCallback.onLiveBubbleClick(user)
        }
        // Website text
        websiteText.onClick {
            profileCallback.onWebsiteClick(websiteText.text.toString())
        }
    }

    /**
     * A null settings object gives null, which is not HIDDEN, so chat counts as visible by
     * default; the private visibility checks below default the other way.
     */
    val isChatVisible: Boolean
        get() {
            val appSettings = appSettings
            return appSettings?.getSettings(appSettings.chatVisibility) != AppSettingsType.HIDDEN
        }

    fun bindUser(user: User) {
        this.user = user
        updateViews()
    }

    /**
     * Reads user.momentIds, so call it after bindUser; updateViews never touches the ring or the
     * bubble, so a rebind leaves the last live state in place. Example: not live and a null moment
     * list gives bg_moment_ring_active.
     */
    fun setLive(live: Boolean) {
        liveBubbleImage.visibility = if (live) View.VISIBLE else View.GONE
        if (live) {
            avatarRingImage.setImageResource(R.drawable.profile_live_circle)
        } else if (user.momentIds.isNullOrEmpty()) {
            avatarRingImage.setImageResource(R.drawable.bg_moment_ring_active)
        } else {
            avatarRingImage.setImageResource(R.drawable.profile_moments_circle)
        }
    }

    fun bindUserBadge(userBadge: UserBadgeData) {
        this.userBadge = userBadge
        updateViews()
    }

    /**
     * Redraws every bound field from the current user and userBadge; called by both bind methods
     * and open for subclasses to extend.
     */
    protected open fun updateViews() {

        // A null picture URL is replaced with "/" so loadImage always receives a non-null string.
        avatarImage.loadImage(user.profilePictureUrl ?: "/")
        fullNameText.text = user.fullName
        userNameText.setUserName(user)
        // Visibility follows whatever text the imported setUserName extension wrote, so an empty
        // result hides the row.
        userNameText.setVisibility(if (userNameText.text.isNotEmpty()) View.VISIBLE else View.GONE)

        // Link modes, colours and the click listener are set up again on each redraw, before the
        // new text is assigned.
        setUpDescriptionLinks()
        descriptionText.text = user.publicBio
        // Shown only when the bio is non-empty and the settings explicitly allow it; missing
        // settings hide it.
        descriptionText.setVisibility(if (descriptionText.text.isNotEmpty() && !isBioHidden) View.VISIBLE else View.GONE)

        setUpContactLinks()
        contactText.text = user.publicContactNumber
        contactText.setVisibility(if (contactText.text.isNotEmpty() && !isContactHidden) View.VISIBLE else View.GONE)

        websiteText.text = user.publicWebsite
        websiteText.setVisibility(if (websiteText.text.isNotEmpty() && !isWebsiteHidden) View.VISIBLE else View.GONE)

        // A null count shows "-" instead of a number.
        followersText.text = user.follower?.formatCount() ?: "-"
        followingText.text = user.following?.formatCount() ?: "-"

        ratesText.text = user.totalCumulativeLikes?.formatLongCount() ?: "-"

        // Load and display Badge
        if (userBadge.rank > 0 && (!userBadge.isBadgePrivate || isCurrentUser(user.id))) {
            vipBadgeView.visibility = View.VISIBLE
            // The composition loads asynchronously; the view is made visible first and receives
            // the animation only when the listener fires.
            LottieCompositionFactory.fromAsset(
                view.context,
                "badge/" + userBadge.rank.toBadgeAssetName()
            )
                .addListener { composition ->
                    vipBadgeView.setComposition(composition)
                    vipBadgeView.repeatCount = LottieDrawable.INFINITE
                    vipBadgeView.playAnimation()
                }.addFailureListener { AppLogger.log("general", "lottie :: ${it.message}") }
        } else {
            vipBadgeView.visibility = View.GONE
        }
    }

    /**
     * Exposes the non-null constructor callback to subclasses under a nullable type.
     */
    protected fun getProfileCallback(): ProfileCallback? {
        return profileCallback
    }

    private fun isCurrentUser(profileId: Long): Boolean {
        // The ids are compared as strings, so profile id 42 matches a session id of "42"; with no
        // session the id is null and the check is false.
        val currentId = SessionManager.getCurrentSession()?.getUserInfo()?.id
        return profileId.toString() == currentId
    }

    private fun setUpContactLinks() {

        contactText.setAutoLinkOnClickListener { autoLinkMode, matchedText ->
            when (autoLinkMode) {
                AutoLinkMode.MODE_URL -> profileCallback.onWebsiteClick(matchedText)
                AutoLinkMode.MODE_PHONE -> profileCallback.onPhoneClick(matchedText)
                AutoLinkMode.MODE_EMAIL -> profileCallback.onEmailClick(matchedText)
                else -> {
                }
            }
        }

        // URL, phone and email are the only modes added, so the empty else branch above ignores
        // any other mode.
        contactText.addAutoLinkMode(AutoLinkMode.MODE_URL, AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL)

        // All link modes and the selected state use the same primary colour from another module's
        // resources.
        contactText.setUrlModeColor(ContextCompat.getColor(context, com.cymevo.jpegmini.R.color.colorPrimary))
        contactText.setPhoneModeColor(ContextCompat.getColor(context, com.cymevo.jpegmini.R.color.colorPrimary))
        contactText.setEmailModeColor(ContextCompat.getColor(context, com.cymevo.jpegmini.R.color.colorPrimary))

        contactText.setSelectedStateColor(ContextCompat.getColor(context, com.cymevo.jpegmini.R.color.colorPrimary))
    }

    private fun setUpDescriptionLinks() {

        descriptionText.setAutoLinkOnClickListener { autoLinkMode, matchedText ->
            when (autoLinkMode) {
                AutoLinkMode.MODE_URL -> profileCallback.onWebsiteClick(matchedText)
                AutoLinkMode.MODE_PHONE -> profileCallback.onPhoneClick(matchedText)
                AutoLinkMode.MODE_EMAIL -> profileCallback.onEmailClick(matchedText)
                else -> {
                }
            }
        }

        descriptionText.addAutoLinkMode(AutoLinkMode.MODE_URL, AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL)

        descriptionText.setUrlModeColor(ContextCompat.getColor(context, com.cymevo.jpegmini.R.color.colorPrimary))
        descriptionText.setPhoneModeColor(ContextCompat.getColor(context, com.cymevo.jpegmini.R.color.colorPrimary))
        descriptionText.setEmailModeColor(ContextCompat.getColor(context, com.cymevo.jpegmini.R.color.colorPrimary))

        descriptionText.setSelectedStateColor(ContextCompat.getColor(context, com.cymevo.jpegmini.R.color.colorPrimary))
    }

    /**
     * Anything other than ALLOW hides the bio, including missing settings, because null != ALLOW
     * is true.
     */
    private val isBioHidden: Boolean
        get() {
            val appSettings = appSettings
            return appSettings?.getSettings(appSettings.profilePublicBioVisibility) != AppSettingsType.ALLOW
        }

    private val isContactHidden: Boolean
        get() {
            val appSettings = appSettings
            return appSettings?.getSettings(appSettings.profilePublicContactNumberVisibility) != AppSettingsType.ALLOW
        }

    private val isWebsiteHidden: Boolean
        get() {
            val appSettings = appSettings
            return appSettings?.getSettings(appSettings.profilePublicWebsiteVisibility) != AppSettingsType.ALLOW
        }

    /**
     * Read on each access rather than cached, so changed settings take effect at the next
     * updateViews.
     */
    private val appSettings: AppSettingsV2Data?
        get() = InstanceManager.appSettings
}
