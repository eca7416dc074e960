package o

import androidx.fragment.app.Fragment

/** The screens analytics names (AnalyticsTracker's screen category "screen"). */
object AnalyticsScreen {
    const val ABOUT_LYKA = "about_lyka"
    const val TERMS_AND_CONDITIONS = "terms_and_conditions"
    const val PRIVACY_POLICY = "privacy_policy"
    const val GENERAL_INFO = "general_info"
    const val SINGLE_IMAGE_FILTER = "single_image_filter"
    const val EDIT_PHONE_NUMBER = "edit_phone_number"
    const val ENTER_CONFIRMATION_CODE = "enter_confirmation_code"
    const val FOLLOWERS_NOTIFICATION_SETTINGS = "followers_notification_settings"
    const val FORGOT_PASSWORD_CONFIRMATION_CODE = "forgot_password_confirmation_code"
    const val INPUT_EMAIL = "input_email"
    const val INPUT_MOBILE_NUMBER = "input_mobile_number"
    const val SHARE_POST = "share_post"
    const val ULTRA_RATE_POST = "ultra_rate_post"
}

/** The events analytics names. */
object AnalyticsEvent {
    const val SETTINGS = "settings"
    const val SHARE_THIS_APP = "share_this_app"
    const val ULTRA_RATE_POST = "ultra_rate_post"
}

/** The fragment's screen was shown. */
fun trackScreen(fragment: Fragment, screen: String) =
    AnalyticsTracker.trackScreen(fragment.javaClass.simpleName, screen)

/** The same, from inside the fragment. */
@JvmName("trackScreenOf")
fun Fragment.trackScreen(screen: String) = trackScreen(this, screen)

/** A dialog (by its tag) was shown over the fragment's screen. */
fun trackDialogScreen(fragment: Fragment, screen: String, tag: String) =
    AnalyticsTracker.logScreen(fragment.javaClass.simpleName, tag, screen)

/** Something was done on the fragment's screen. */
fun trackEvent(fragment: Fragment, event: String) =
    AnalyticsTracker.trackEvent(fragment.javaClass.simpleName, event)
