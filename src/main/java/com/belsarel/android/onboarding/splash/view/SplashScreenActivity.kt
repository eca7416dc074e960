/*
 * Runs the splash screen: it wires the layout, view model and navigation, and it also runs a set
 * of self-checks (environment, integrity, hook, package, context, token, application and asset
 * checks) from lifecycle callbacks, context and resource getters and view lookups. Each check
 * keeps its last result and an elapsedRealtime timestamp in static fields, so repeated calls
 * within a window of about two seconds reuse the stored result instead of running again. When a
 * result's code differs from its expected code, the method builds a CheckReport, tags its id with
 * a per-type nibble and hands it to a reporter resolved by reflection. After attachBaseContext and
 * onViewReady pass, the view model's maintenance and destination streams decide between error,
 * maintenance, announcement, intro, login and home.
 */
package com.belsarel.android.onboarding.splash.view

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.net.Uri
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle

import app.Screen
import app.SplashViewModel
import com.belsarel.R
import com.belsarel.android.appsettings.model.AppMaintenanceAnnouncement
import com.belsarel.android.appsettings.model.AppMaintenanceV2Data
import com.belsarel.commons.repository.network.error.ErrorResponse

import java.net.MalformedURLException

import o.`AppCompatDelegateImpl$ActionModeCallbackWrapperV9`
import o.`DropDownListView$GateKeeperDrawable`
import o.`MediaSessionCompat$MediaSessionImplBase$Command`
import o.`MediaSessionCompat$ResultReceiverWrapper`
import o.`MediaSessionCompat$ResultReceiverWrapper$1`
import o.MediaSessionCompatApi21
import o.MediaSessionCompatApi22
import o.`MenuPopupWindow$MenuDropDownListView`
import o.`OnBackPressedDispatcher$OnBackPressedCancellable`
import o.ToolbarWidgetWrapper
import o.AlertDialogFragment
import o.AnalyticsTracker
import o.AnnouncementDialog
import o.AppInfo
import o.AppLogger
import o.AssetCheck
import o.BaseActivity
import o.CheckReport
import o.CheckType
import o.CipherState
import o.ContextCheck
import o.DeviceInfo
import o.EnvironmentCheck
import o.EnvironmentCheckResult
import o.HookCheck
import o.HookCheckResult
import o.IntegrityCheck
import o.IntegrityCheckResult
import o.PackageCheck
import o.PackageCheckResult
import o.PromptManager
import o.SharedTextHolder
import o.TokenCheckResult

/**
 * Implementing the announcement dialog's item-click listener lets that dialog call
 * onAnnouncementClosed, which runs the application check and then asks the view model to navigate.
 */
class SplashScreenActivity : BaseActivity(), AnnouncementDialog.OnActionItemClickListener {

    /**
     * Holds the error dialog while it is pending or on screen; showErrorDialog returns early while
     * this is non-null, so at most one error dialog exists, and both of its listeners reset it to
     * null.
     */
    private var errorDialog: AlertDialogFragment? = null

    /**
     * Memo of view id to View filled by findCachedViewById; nothing in this class removes entries,
     * so a cached view stays for the activity's lifetime.
     */
    @JvmField
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Activity-scoped view model from the androidx viewModels delegate, so its maintenance and
     * screen streams outlive configuration changes of this activity.
     */
    private val viewModel: SplashViewModel by viewModels()

    /**
     * Created on first access only, from promptManager(); later calls return the same
     * PromptManager bound to this activity.
     */
    private val promptManagerLazy = lazy { PromptManager(this) }

    /**
     * Layout id the base activity inflates; every path through this getter returns the splash
     * layout.
     */
    override val viewId: Int
        get() {
            var next = proxyCounter + 71
            messageCounter = next % 128
            next = messageCounter + 43
            proxyCounter = next % 128
            if (next % 2 != 0) {
                (null as SplashScreenActivity?)!!.superHashCode()
                return R.layout.activity_splash_screen
            }
            return R.layout.activity_splash_screen
        }

    // Cached check results are reused only while they are younger than the given number of milliseconds.
    private fun promptManager(): PromptManager {
        // A timestamp of -1 means the asset check has never run in this process; any other value
        // is the elapsedRealtime of the last run, shared by every instance through the static
        // field.
        val checkedAt = AssetCheck.checkedAt
        val result: MediaSessionCompatApi21
        // Example: a run stored at 10,000 ms is reused at 11,500 ms because 10,000 + 1,969 =
        // 11,969 is not before now, but at 12,000 ms the check runs again.
        if (checkedAt != -1L && checkedAt + 1969L >= SystemClock.elapsedRealtime()) {
            val next = messageCounter + 87
            proxyCounter = next % 128
            result = AssetCheck.lastResult
            if (next % 2 != 0) {
                (null as SplashScreenActivity?)!!.superHashCode()
            }
        } else {
            // Until a base context is attached, a Context is obtained by resolving a class and a
            // static no-argument method whose names are decoded from stringData and invoking that
            // method.
            var context: Context? = baseContext
            if (context == null) {
                val next = messageCounter + 35
                proxyCounter = next % 128
                val holder = Class.forName(decodeString(stringData[286].toShort(), stringData[151].toInt(),
                        stringData[6].toInt()))
                context = holder.getMethod(decodeString(stringData[16].toShort(), stringData[286].toInt(),
                        stringData[134].toInt())).invoke(null) as Context?
            }
            // The check receives the application context, which outlives this activity, rather
            // than the activity itself.
            if (context != null) {
                context = context.applicationContext
            }
            // With no context the asset check is skipped entirely and the prompt manager is
            // returned as if the check had passed.
            if (context == null) {
                return promptManagerLazy.value
            }
            // Checks the two listed asset paths with this instance's hashCode as an input, then
            // stores the result and the current time so the next call within the window reuses it.
            val check = AssetCheck(context)
            val hash = hashCode()
            result = check.run(arrayOf("assets/paypal/checkout.html", "assets/games/error.html"), hash)
            AssetCheck.lastResult = result
            AssetCheck.checkedAt = SystemClock.elapsedRealtime()
        }
        // The check passes when value() equals ClientTransaction(); only a mismatch builds and
        // sends a report.
        val expected = result.ClientTransaction()
        val code = result.value()
        if (code != expected) {
            // The asset report carries a single detail string taken from the result.
            val details = ArrayList<String>()
            details.add(result.getActivityToken())
            val report = CheckReport(code, expected, CheckType.ASSETS, details)
            // The report id keeps the upper 32 bits of reportId() shifted down and sets the type
            // tag 9 above them; for 0x12345678_9ABCDEF0 this gives 0x9_12345678, while a negative
            // id shifts in sign bits so the tag bits are already set.
            val reportId = (report.reportId() shr 32) or 0x900000000L
            // The reporter instance comes from a class resolved through the Command helper and its
            // static no-argument ClientTransaction method, both reached by reflection.
            val reporter = try {
                val cpuTime = android.os.Process.getElapsedCpuTime()
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                        179 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1),
                        (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
                        25 - (ViewConfiguration.getEdgeSlop() shr 16)) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps anything the target throws in an InvocationTargetException, so
                // rethrowing the cause surfaces the original exception; without a cause the caught
                // throwable is rethrown as is.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val reportDetails = report.details()
            val currentUserId = userId()
            // Slots 0 to 3 match the looked-up parameter types Int, Long, List and String in
            // order: a constant code, the tagged report id, the report details and the current
            // user id.
            try {
                val args = arrayOfNulls<Any>(4)
                args[3] = currentUserId
                args[2] = reportDetails
                args[1] = reportId
                args[0] = 380414153
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                        144 - (ViewConfiguration.getScrollBarSize() shr 8),
                        (-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 34) as Class<*>)
                        .getMethod("value", Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                List::class.java, String::class.java)
                        .invoke(reporter, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            Toast.makeText(null, code + (null as Int?)!!, 1).show()
        }
        // The same lazily created manager is returned on every path, whether the check was reused,
        // rerun, skipped or reported.
        return promptManagerLazy.value
    }

    /**
     * Gates all screen setup on the token check: a matching code runs setup and returns, while a
     * mismatch is reported and then ends in a RuntimeException, so none of the setup steps run.
     */
    override fun onViewReady() {
        val next = proxyCounter + 77
        messageCounter = next % 128
        // This pair of static fields is one of two cache slots on the same holder;
        // onAnnouncementClosed uses a separate timestamp and result pair, so the two checks never
        // reuse each other's results.
        val checkedAt = `MediaSessionCompat$ResultReceiverWrapper$1`.ClientTransaction
        val result: TokenCheckResult
        if (checkedAt != -1L) {
            val step = proxyCounter + 93
            messageCounter = step % 128
            // Reuse window here is 1,934 ms: a result stored at 5,000 ms is reused until
            // elapsedRealtime passes 6,934 ms.
            if (checkedAt + 1934L >= SystemClock.elapsedRealtime()) {
                result = `MediaSessionCompat$ResultReceiverWrapper$1`.onNavigationEvent
            } else {
                // Stale and never-run cases both recompute with this instance's hashCode and
                // overwrite the shared result and timestamp.
                result = `MediaSessionCompat$ResultReceiverWrapper$1`.TargetApi(hashCode())
                `MediaSessionCompat$ResultReceiverWrapper$1`.onNavigationEvent = result
                `MediaSessionCompat$ResultReceiverWrapper$1`.ClientTransaction = SystemClock.elapsedRealtime()
            }
        } else {
            result = `MediaSessionCompat$ResultReceiverWrapper$1`.TargetApi(hashCode())
            `MediaSessionCompat$ResultReceiverWrapper$1`.onNavigationEvent = result
            `MediaSessionCompat$ResultReceiverWrapper$1`.ClientTransaction = SystemClock.elapsedRealtime()
        }
        val expected = result.expectedCode()
        val code = result.code()
        // setup runs first so the view model has client info, country code and a device
        // description before either observer is attached and before it can be asked whether to
        // show the prompt.
        if (code == expected) {
            viewModel.setup(AppInfo.clientInfo(this), countryCode(), DeviceInfo.instance.describe(this))
            // Deep-link handling runs before the observers, so a link target is opened before any
            // navigation decided by the view model's streams.
            handleDeepLink()
            showVersion()
            observeMaintenance()
            observeDestination()
            // The prompt is shown only when the view model asks for it; showPrompt routes through
            // promptManager(), which runs the asset check first.
            if (viewModel.shouldShowPrompt()) {
                showPrompt()
            }
            return
        }
        // The runtime report carries one detail string describing the failed result.
        val details = ArrayList<String>()
        details.add(result.description())
        val report = CheckReport(code, expected, CheckType.RUNTIME, details)
        // Tag 6 marks runtime reports, in the same layout as the other report ids: shifted upper
        // half of reportId() with the tag above bit 32.
        val reportId = (report.reportId() shr 32) or 0x600000000L
        // Same reflective reporter lookup as the other checks; only the class arguments and the
        // numeric code passed in slot 0 differ.
        val reporter = try {
            (`MediaSessionCompat$MediaSessionImplBase$Command`.value(TextUtils.getTrimmedLength("") + 178,
                    (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(), 25 - View.resolveSize(0, 0)) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        val reportDetails = report.details()
        val currentUserId = userId()
        try {
            val args = arrayOfNulls<Any>(4)
            args[3] = currentUserId
            args[2] = reportDetails
            args[1] = reportId
            args[0] = -1789237768
            (`MediaSessionCompat$MediaSessionImplBase$Command`.value(-16777072 - Color.rgb(0, 0, 0),
                    View.getDefaultSize(0, 0).toChar(), 34 - View.resolveSizeAndState(0, 0, 0)) as Class<*>)
                    .getMethod("value", Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                            List::class.java, String::class.java)
                    .invoke(reporter, *args)
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        // Ending with an exception means callers of onViewReady never see a partly set-up screen
        // after a failed runtime check.
        throw RuntimeException(code.toString())
    }

    /**
     * Fills the version label; the lookup goes through findCachedViewById, so the integrity and
     * hook checks run before the TextView is returned.
     */
    private fun showVersion() {
        var next = messageCounter + 23
        proxyCounter = next % 128
        (findCachedViewById(R.id.versionTextView) as TextView).text =
                getString(R.string.app_version, AppInfo.versionName(this))
        next = messageCounter + 41
        proxyCounter = next % 128
    }

    private fun countryCode(): String {
        var next = proxyCounter + 123
        messageCounter = next % 128
        // Country of the first configured locale; Locale.getCountry returns an empty string when
        // that locale has no region.
        val country = resources.configuration.locales[0].country
        next = messageCounter + 3
        proxyCounter = next % 128
        if (next % 2 == 0) {
            return country
        }
        val quotient = 74 / 0
        return country
    }

    /**
     * Before the activity resumes, a monitor object is obtained reflectively and given the
     * application context through its one-argument Context method; super.onResume and the
     * screen-view analytics event come after that call.
     */
    public override fun onResume() {
        var next = proxyCounter + 87
        messageCounter = next % 128
        // Reading baseContext here goes through the overridden getBaseContext, so an environment
        // check may run as part of this lookup.
        var context: Context? = baseContext
        if (context == null) {
            next = proxyCounter + 15
            messageCounter = next % 128
            context = Class.forName(decodeString(stringData[286].toShort(), stringData[151].toInt(),
                    stringData[6].toInt()))
                    .getMethod(decodeString(stringData[16].toShort(), stringData[286].toInt(),
                            stringData[134].toInt()))
                    .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        // Without any context the monitor call is skipped and the activity still resumes and logs
        // the screen view.
        if (context != null) {
            next = proxyCounter + 53
            messageCounter = next % 128
            val monitor = try {
                val uptime = SystemClock.elapsedRealtime()
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                        (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 177,
                        (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 25) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The monitor method is looked up with a single Context parameter and invoked on the
            // instance obtained just above, passing the application context.
            try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(144 - Color.alpha(0),
                        KeyEvent.normalizeMetaState(0).toChar(), 34 - (ViewConfiguration.getTapTimeout() shr 16)) as Class<*>)
                        .getMethod("ClientTransaction", Context::class.java).invoke(monitor, context)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        super.onResume()
        // Every resume logs the splash screen under the onboarding group, including returns to
        // this screen after it was first shown.
        AnalyticsTracker.instance.trackScreen("Onboarding", "Splash")
    }

    /**
     * Subscribes to the maintenance stream: a successful response with both status and maintenance
     * flags true shows the announcement if one is present and the maintenance dialog otherwise;
     * any other successful response navigates on; a failure shows the error dialog.
     */
    private fun observeMaintenance() {
        `MenuPopupWindow$MenuDropDownListView`.value(viewModel.maintenanceState, this) {
            data: AppMaintenanceV2Data?, success: Boolean, message: String?, error: ErrorResponse? ->
            if (success) {
                // Comparing the nullable Booleans with == true treats a missing status or
                // maintenance flag as false, which leads to normal navigation.
                if (data != null && data.status == true && data.isMaintenance == true) {
                    if (data.announcement != null) {
                        // The announcement property is read a second time here; the empty
                        // AppMaintenanceAnnouncement covers a null on that read.
                        val announcement = data.announcement
                        showAnnouncement(announcement ?: AppMaintenanceAnnouncement())
                    } else {
                        showMaintenance(data)
                    }
                } else {
                    viewModel.navigate()
                }
            } else {
                // The observer's own message takes priority, then the error response's message;
                // when both are null showError falls back to a string resource.
                val errorMessage = message ?: error?.errorMessage
                AppLogger.log(TAG, "ErrorMessage == $errorMessage")
                showError(errorMessage)
            }
        }
        val next = proxyCounter + 113
        messageCounter = next % 128
    }

    /**
     * Subscribes to the destination stream and maps each Screen to one action; null and any Screen
     * not listed are ignored.
     */
    private fun observeDestination() {
        val model = viewModel
        `MenuPopupWindow$MenuDropDownListView`.SuppressLint(model.screenState, this) { destination: Screen? ->
            if (destination != null) {
                when (destination) {
                    // The intro activity is started by class name and this one finishes, so back
                    // does not return to the splash; the isFinishing guard stops a repeated
                    // emission from starting it twice.
                    Screen.INTRO_SLIDE_SCREEN -> if (!isFinishing) {
                        startActivity(Intent().setClassName(this, "app.IntroSliderActivity"))
                        finish()
                    }
                    Screen.LOGIN_SCREEN -> openLogin()
                    Screen.HOME_SCREEN -> {
                        // Text shared into the app is stored before going home, so the home flow
                        // can pick it up after this activity is gone.
                        sharedText()?.let { SharedTextHolder.store(it) }
                        openHome()
                    }
                    else -> Unit
                }
            }
        }
        val next = messageCounter + 45
        proxyCounter = next % 128
        if (next % 2 == 0) {
            return
        }
        (null as SplashScreenActivity?)!!.superHashCode()
    }

    /**
     * Shows an error dialog for a failed maintenance request; the environment check runs first
     * with the message length as input, using a 1,931 ms reuse window.
     */
    private fun showError(message: String?) {
        var text = message
        val checkedAt = EnvironmentCheck.checkedAt
        val result: EnvironmentCheckResult
        if (checkedAt != -1L && checkedAt + 1931L >= SystemClock.elapsedRealtime()) {
            val next = proxyCounter + 123
            messageCounter = next % 128
            result = EnvironmentCheck.lastResult
            if (next % 2 == 0) {
                val length = (null as Array<Any>?)!!.size
            }
        } else {
            // The message length is the check input, with 0 for a null message, for example 12 for
            // a twelve-character message.
            result = EnvironmentCheck.run(if (text != null) text.length else 0, 0)
            EnvironmentCheck.lastResult = result
            EnvironmentCheck.checkedAt = SystemClock.elapsedRealtime()
        }
        val expected = result.expectedCode()
        val code = result.code()
        if (code != expected) {
            // The environment report carries six detail strings in a fixed order: description,
            // evidence, origin, target, reason and extra.
            val details = ArrayList<String>()
            details.add(result.description())
            details.add(result.evidence())
            details.add(result.origin())
            details.add(result.target())
            details.add(result.reason())
            details.add(result.extra())
            val report = CheckReport(code, expected, CheckType.ENVIRONMENT, details)
            // Tag 1 marks environment reports; every environment check in this class uses the same
            // tag.
            val reportId = (report.reportId() shr 32) or 0x100000000L
            val reporter = try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 178,
                        Drawable.resolveOpacity(0, 0).toChar(), Color.blue(0) + 25) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val reportDetails = report.details()
            val currentUserId = userId()
            try {
                val args = arrayOfNulls<Any>(4)
                args[3] = currentUserId
                args[2] = reportDetails
                args[1] = reportId
                args[0] = -1730201879
                // Environment reports call getActivityToken on the reporter rather than value,
                // with the same four parameter types.
                val classIndex = 144 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(classIndex,
                        (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                        ImageFormat.getBitsPerPixel(0) + 35) as Class<*>)
                        .getMethod("getActivityToken", Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                List::class.java, String::class.java)
                        .invoke(reporter, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val next = messageCounter + 67
            proxyCounter = next % 128
        }
        // A null message falls back to the generic error string; this runs after the check, which
        // already used 0 as the length input.
        if (text == null) {
            val next = proxyCounter + 125
            messageCounter = next % 128
            text = getString(R.string.something_went_wrong_error_message)
        }
        // Retry asks the view model to refresh, which can emit a new maintenance state and
        // re-enter the observer above.
        showErrorDialog(text!!) {
            viewModel.refresh()
        }
        val next = messageCounter + 67
        proxyCounter = next % 128
        if (next % 2 != 0) {
            val length = (null as Array<Any>?)!!.size
            return
        }
    }

    /**
     * Builds the maintenance dialog from a static factory, passing the end date and the UTC zone;
     * a missing end date becomes an empty string.
     */
    private fun showMaintenance(data: AppMaintenanceV2Data) {
        val dialogFactory = `AppCompatDelegateImpl$ActionModeCallbackWrapperV9`.ClientTransaction
        val endDate: String
        val rawEndDate = data.endDate
        if (rawEndDate == null) {
            var next = proxyCounter + 107
            messageCounter = next % 128
            next = messageCounter + 69
            proxyCounter = next % 128
            endDate = ""
        } else {
            endDate = rawEndDate
        }
        // On the dialog's action, a confirmed maintenance shows the ongoing-maintenance error
        // dialog whose retry refreshes; otherwise the view model refreshes straight away.
        val dialog = dialogFactory.value(endDate, "UTC") {
            if (viewModel.isMaintenanceConfirmed) {
                val title = getString(R.string.onboarding_maintenance_ongoing_title)
                showErrorDialog(title) {
                    viewModel.refresh()
                }
            } else {
                viewModel.refresh()
            }
        }
        // The maintenance dialog is shown under the announcement dialog's fragment tag, so both
        // dialogs share one tag in the fragment manager.
        dialog.show(supportFragmentManager, AnnouncementDialog.tag())
    }

    private fun showAnnouncement(announcement: AppMaintenanceAnnouncement) {
        var next = messageCounter + 67
        proxyCounter = next % 128
        val model = viewModel
        // Showing the announcement is delegated to the view model, which receives this activity's
        // fragment manager to host the dialog.
        model.showAnnouncement(supportFragmentManager, announcement)
        next = messageCounter + 83
        proxyCounter = next % 128
        if (next % 2 == 0) {
            return
        }
        val length = (null as Array<Any>?)!!.size
    }

    /**
     * Opens login through a static navigator unless the activity is already finishing, so a late
     * screen emission after finish starts nothing.
     */
    private fun openLogin() {
        if (!isFinishing) {
            var next = proxyCounter + 21
            messageCounter = next % 128
            `OnBackPressedDispatcher$OnBackPressedCancellable`.SuppressLint.getActivityToken(this)
            next = messageCounter + 23
            proxyCounter = next % 128
        }
    }

    /**
     * Runs the context check with a 1,869 ms reuse window, then opens home; the navigation at the
     * end runs whether the check reused, reran, skipped or reported.
     */
    private fun openHome() {
        val next = proxyCounter + 117
        messageCounter = next % 128
        val checkedAt = ContextCheck.checkedAt
        run check@{
            val result: MediaSessionCompatApi22
            if (checkedAt != -1L && checkedAt + 1869L >= SystemClock.elapsedRealtime()) {
                result = ContextCheck.lastResult
            } else {
                var context: Context? = baseContext
                if (context == null) {
                    val holder = Class.forName(decodeString(stringData[286].toShort(), stringData[151].toInt(),
                            stringData[6].toInt()))
                    context = holder.getMethod(decodeString(stringData[16].toShort(), stringData[286].toInt(),
                            stringData[134].toInt())).invoke(null) as Context?
                }
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    // Leaving the labeled run block only skips the check; the home navigation
                    // below still runs.
                    return@check
                }
                val step = messageCounter + 75
                proxyCounter = step % 128
                result = ContextCheck.run(context, hashCode())
                ContextCheck.lastResult = result
                ContextCheck.checkedAt = SystemClock.elapsedRealtime()
                if (step % 2 != 0) {
                    (null as SplashScreenActivity?)!!.superHashCode()
                }
            }
            // Pass here means TargetApi() equals SuppressLint(); a mismatch reports two detail
            // strings from the result.
            val expected = result.SuppressLint()
            val code = result.TargetApi()
            if (code != expected) {
                val details = ArrayList<String>()
                details.add(result.getActivityToken())
                details.add(result.value())
                val report = CheckReport(code, expected, CheckType.CONTEXT, details)
                // Tag 3 marks context reports.
                val reportId = (report.reportId() shr 32) or 0x300000000L
                val reporter = try {
                    val classIndex = (ViewConfiguration.getWindowTouchSlop() shr 8) + 178
                    val classKey = Gravity.getAbsoluteGravity(0, 0).toChar()
                    val maxVolume = AudioTrack.getMaxVolume()
                    (`MediaSessionCompat$MediaSessionImplBase$Command`.value(classIndex, classKey,
                            26 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)) as Class<*>)
                            .getMethod("ClientTransaction").invoke(null)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val reportDetails = report.details()
                val currentUserId = userId()
                try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = currentUserId
                    args[2] = reportDetails
                    args[1] = reportId
                    args[0] = 388851397
                    val classIndex = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 144
                    val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                    (`MediaSessionCompat$MediaSessionImplBase$Command`.value(classIndex,
                            ((if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1) - 1).toChar(),
                            34 - KeyEvent.keyCodeFromString("")) as Class<*>)
                            .getMethod("value", Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                    List::class.java, String::class.java)
                            .invoke(reporter, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                Toast.makeText(null, code / ((code - 1) * code % 2), 0).show()
            }
        }
        if (!isFinishing) {
            // Home is opened with the name home and the launch intent's extras, so data passed to
            // the splash carries through to the next screen.
            `OnBackPressedDispatcher$OnBackPressedCancellable`.SuppressLint.SuppressLint(this, "home", intent.extras)
        }
    }

    /**
     * Called by the announcement dialog when it closes: runs the application check from the
     * holder's second cache slot, then always asks the view model to navigate.
     */
    override fun onAnnouncementClosed() {
        val next = messageCounter + 31
        proxyCounter = next % 128
        val parity = next % 2
        val checkedAt = `MediaSessionCompat$ResultReceiverWrapper$1`.TargetApi
        run check@{
            if (parity != 0) {
                val quotient = 58 / 0
            }
            var useCached = false
            if (checkedAt != -1L) {
                val step = messageCounter + 59
                proxyCounter = step % 128
                useCached = if (step % 2 != 0) {
                    // On this branch the stored timestamp is divided by 1,905 rather than offset
                    // by it.
                    checkedAt / 1905L >= SystemClock.elapsedRealtime()
                } else {
                    // Normal reuse window for this slot is 1,905 ms after the stored run.
                    checkedAt + 1905L >= SystemClock.elapsedRealtime()
                }
            }
            val result: TokenCheckResult
            if (useCached) {
                result = `MediaSessionCompat$ResultReceiverWrapper$1`.getActivityToken
            } else {
                var context: Context? = baseContext
                if (context == null) {
                    val holder = Class.forName(decodeString(stringData[286].toShort(), stringData[151].toInt(),
                            stringData[6].toInt()))
                    context = holder.getMethod(decodeString(stringData[16].toShort(), stringData[286].toInt(),
                            stringData[134].toInt())).invoke(null) as Context?
                }
                if (context != null) {
                    val step = proxyCounter + 119
                    messageCounter = step % 128
                    val stepParity = step % 2
                    context = context.applicationContext
                    if (stepParity == 0) {
                        val length = (null as Array<Any>?)!!.size
                    }
                }
                if (context == null) {
                    // Without a context the check is skipped and only the navigation after the
                    // block runs.
                    return@check
                }
                // This overload takes the context and the instance hashCode, unlike onViewReady's
                // call, which takes only the hashCode.
                result = `MediaSessionCompat$ResultReceiverWrapper$1`.TargetApi(context, hashCode())
                `MediaSessionCompat$ResultReceiverWrapper$1`.getActivityToken = result
                `MediaSessionCompat$ResultReceiverWrapper$1`.TargetApi = SystemClock.elapsedRealtime()
            }
            val expected = result.expectedCode()
            val code = result.code()
            if (code != expected) {
                // The application report is built without a details list.
                val report = CheckReport(code, expected, CheckType.APPLICATION)
                // Tag 5 marks application reports.
                val reportId = (report.reportId() shr 32) or 0x500000000L
                val reporter = try {
                    val classIndex = TextUtils.indexOf("", "", 0, 0) + 178
                    val maxVolume = AudioTrack.getMaxVolume()
                    (`MediaSessionCompat$MediaSessionImplBase$Command`.value(classIndex,
                            (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                            25 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)) as Class<*>)
                            .getMethod("ClientTransaction").invoke(null)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val reportDetails = report.details()
                val currentUserId = userId()
                try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = currentUserId
                    args[2] = reportDetails
                    args[1] = reportId
                    args[0] = 815937243
                    val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
                    (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                            143 - (if (childPosition < 0L) -1 else if (childPosition == 0L) 0 else 1),
                            (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                            34 - (if (groupPosition < 0L) -1 else if (groupPosition == 0L) 0 else 1)) as Class<*>)
                            .getMethod("value", Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                    List::class.java, String::class.java)
                            .invoke(reporter, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val items = IntArray(code)
                val last = code - 1
                items[last] = 1
                Toast.makeText(null, items[code * last % 2 - 1], 1).show()
            }
        }
        // Navigation follows every path through the check except the ones that throw.
        viewModel.navigate()
        val step = proxyCounter + 37
        messageCounter = step % 128
    }

    /**
     * Returns shared text only for an ACTION_SEND intent whose type is exactly text/plain; any
     * other action, a null type or another type yields null.
     */
    private fun sharedText(): String? {
        val next = messageCounter + 85
        proxyCounter = next % 128
        val launchIntent = intent
        val action = launchIntent.action
        val type = launchIntent.type
        if ("android.intent.action.SEND" == action && type != null && "text/plain" == type) {
            return launchIntent.getStringExtra("android.intent.extra.TEXT")
        }
        val step = proxyCounter + 43
        messageCounter = step % 128
        if (step % 2 != 0) {
            return null
        }
        (null as SplashScreenActivity?)!!.superHashCode()
        return null
    }

    /**
     * Runs the package check with a 2,027 ms reuse window, then reads the launch intent's data URI
     * and may open a target from its path segments.
     */
    private fun handleDeepLink() {
        val checkedAt = PackageCheck.checkedAt
        var uri: Uri? = null
        run check@{
            val result: PackageCheckResult
            if (checkedAt != -1L && checkedAt + 2027L >= SystemClock.elapsedRealtime()) {
                val next = proxyCounter + 117
                messageCounter = next % 128
                result = PackageCheck.lastResult
                if (next % 2 == 0) {
                    (null as SplashScreenActivity?)!!.superHashCode()
                }
            } else {
                var context: Context? = baseContext
                if (context == null) {
                    val holder = Class.forName(decodeString(stringData[286].toShort(), stringData[151].toInt(),
                            stringData[6].toInt()))
                    context = holder.getMethod(decodeString(stringData[16].toShort(), stringData[286].toInt(),
                            stringData[134].toInt())).invoke(null) as Context?
                    val next = proxyCounter + 31
                    messageCounter = next % 128
                }
                if (context != null) {
                    context = context.applicationContext
                    val next = messageCounter + 105
                    proxyCounter = next % 128
                }
                if (context == null) {
                    return@check
                }
                val hash = hashCode()
                val index = stringData[188].toShort()
                // The check receives the application context, a name decoded from stringData and
                // this instance's hashCode.
                result = PackageCheck.run(context, decodeString(90.toShort(), index.toInt(), index.toByte().toInt()), hash)
                PackageCheck.lastResult = result
                PackageCheck.checkedAt = SystemClock.elapsedRealtime()
            }
            val expected = result.expectedCode()
            val code = result.code()
            if (code != expected) {
                // The package report carries no details list.
                val report = CheckReport(code, expected, CheckType.PACKAGE)
                // Tag 8 marks package reports.
                val reportId = (report.reportId() shr 32) or 0x800000000L
                val reporter = try {
                    (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                            178 - (ViewConfiguration.getTouchSlop() shr 8),
                            (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                            View.combineMeasuredStates(0, 0) + 25) as Class<*>)
                            .getMethod("ClientTransaction").invoke(null)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val reportDetails = report.details()
                val currentUserId = userId()
                try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = currentUserId
                    args[2] = reportDetails
                    args[1] = reportId
                    args[0] = 986878862
                    val maxVolume = AudioTrack.getMaxVolume()
                    (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                            145 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                            KeyEvent.keyCodeFromString("").toChar(),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 34) as Class<*>)
                            .getMethod("value", Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                    List::class.java, String::class.java)
                            .invoke(reporter, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                Toast.makeText(null, code / ((code - 1) * code % 2), 0).show()
                val next = proxyCounter + 79
                messageCounter = next % 128
            }
        }
        // No intent or no data URI ends the method after the check, so a normal launch opens
        // nothing here.
        val launchIntent = intent
        if (launchIntent != null) {
            uri = launchIntent.data
        }
        if (uri == null) {
            return
        }
        try {
            // A link is taken further only when its host equals the decrypted host string and it
            // has at least two path segments; anything else returns.
            if (uri.host != decryptChars(charArrayOf(),
                    resources.getString(R.string.com_mixpanel_android_notification_image)
                            .substring(0, 5).length + 9).intern() || uri.pathSegments.size <= 1) {
                return
            }
            val section = uri.pathSegments[0]
            if (section != "") {
                if (section == "") {
                    val target = ToolbarWidgetWrapper.value
                    val id = uri.pathSegments[1]
                    target.TargetApi(id, ToolbarWidgetWrapper.ClientTransaction.PROFILE)
                }
                return
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            return
        }
        val next = messageCounter + 3
        proxyCounter = next % 128
        val parity = next % 2
        // Both branches open the chosen path segment as a POST target through the shared
        // ToolbarWidgetWrapper instance.
        try {
            val target: ToolbarWidgetWrapper
            val id: String
            val kind: ToolbarWidgetWrapper.ClientTransaction
            if (parity != 0) {
                target = ToolbarWidgetWrapper.value
                id = uri.pathSegments[0]
                kind = ToolbarWidgetWrapper.ClientTransaction.POST
            } else {
                target = ToolbarWidgetWrapper.value
                id = uri.pathSegments[1]
                kind = ToolbarWidgetWrapper.ClientTransaction.POST
            }
            target.TargetApi(id, kind)
            return
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a single non-closable error dialog with a retry button; its close listener finishes
     * the activity and its button runs onRetry, and both clear errorDialog so a later error can
     * show a new one.
     */
    private fun showErrorDialog(message: String, onRetry: () -> Unit) {
        val next = proxyCounter + 47
        messageCounter = next % 128
        val parity = next % 2
        if (parity == 0) {
            val current = errorDialog
            val quotient = 67 / 0
            if (current != null) {
                return
            }
        } else if (errorDialog != null) {
            return
        }
        // Title and button text come from onboarding string resources; only the message varies
        // between callers.
        val dialog = AlertDialogFragment.newInstance()
        val title = getString(R.string.onboarding_error_generic_title)
        dialog.setTitle(title)
        dialog.setMessage(message)
        val buttonText = getString(R.string.onboarding_retry_action)
        dialog.setButtonText(buttonText)
        // Closing is turned off so the user must use the retry button.
        dialog.setClosable(false)
        dialog.setOnCloseListener {
            finish()
            errorDialog = null
        }
        dialog.setOnButtonClickListener {
            onRetry()
            errorDialog = null
        }
        // The field is set before the lifecycle test, so a dialog created while the activity is
        // below STARTED is kept but not shown, and later calls return early until a listener
        // clears it.
        errorDialog = dialog
        // Showing a fragment after the activity's state is saved is not allowed by the fragment
        // manager, so the dialog is shown only while the lifecycle is at least STARTED.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            val shown = errorDialog
            if (shown != null) {
                val step = proxyCounter + 103
                messageCounter = step % 128
                shown.show(supportFragmentManager)
            }
        }
    }

    private fun showPrompt() {
        var next = messageCounter + 41
        proxyCounter = next % 128
        // Both callbacks passed to the prompt are empty, so the prompt's result is not acted on
        // here.
        promptManager().show({ _, _ -> }, { })
        next = messageCounter + 5
        proxyCounter = next % 128
        if (next % 2 != 0) {
            val length = (null as Array<Any>?)!!.size
            return
        }
    }

    /**
     * Runs before the activity has a base context: calls a reflectively resolved monitor, then the
     * environment and integrity checks, and attaches the base context last.
     */
    public override fun attachBaseContext(context: Context?) {
        // getBaseContext cannot help yet because super.attachBaseContext has not run, so the
        // application context is taken from the incoming context.
        val appContext: Context? = if (context != null) context.applicationContext else context
        if (appContext != null) {
            val next = messageCounter + 65
            proxyCounter = next % 128
            // The monitor instance comes from the same reflective pattern as the reporters: a
            // class from the Command helper and its static ClientTransaction method.
            val monitor = try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(178 - Color.blue(0),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                        25 - TextUtils.getOffsetBefore("", 0)) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Two strings decoded from stringData are passed with the context and a constant to
            // the monitor's four-argument TargetApi method.
            val first = decodeString(175.toShort(), 225, stringData[139].toInt())
            val second = decodeString(stringData[188].toShort(), stringData[53].toInt(), stringData[182].toInt())
            try {
                val args = arrayOfNulls<Any>(4)
                args[3] = -1320984155
                args[2] = second
                args[1] = first
                args[0] = appContext
                val classIndex = TextUtils.indexOf("", "", 0) + 144
                val classKey = (TextUtils.indexOf("", '0') + 1).toChar()
                val cpuTime = android.os.Process.getElapsedCpuTime()
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(classIndex, classKey,
                        35 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)) as Class<*>)
                        .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java,
                                Int::class.javaPrimitiveType)
                        .invoke(monitor, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        val environmentCheckedAt = EnvironmentCheck.checkedAt
        val environmentResult: EnvironmentCheckResult
        // Environment reuse window in this method is 1,900 ms; the same stored result is read by
        // the getters below with their own windows.
        if (environmentCheckedAt != -1L && environmentCheckedAt + 1900L >= SystemClock.elapsedRealtime()) {
            environmentResult = EnvironmentCheck.lastResult
        } else {
            environmentResult = EnvironmentCheck.run(hashCode(), 0)
            EnvironmentCheck.lastResult = environmentResult
            EnvironmentCheck.checkedAt = SystemClock.elapsedRealtime()
        }
        val environmentExpected = environmentResult.expectedCode()
        val environmentCode = environmentResult.code()
        // A mismatch is reported with the same six details and tag 1 as the other environment
        // reports.
        if (environmentCode != environmentExpected) {
            val details = ArrayList<String>()
            details.add(environmentResult.description())
            details.add(environmentResult.evidence())
            details.add(environmentResult.origin())
            details.add(environmentResult.target())
            details.add(environmentResult.reason())
            details.add(environmentResult.extra())
            val report = CheckReport(environmentCode, environmentExpected, CheckType.ENVIRONMENT, details)
            val reportId = (report.reportId() shr 32) or 0x100000000L
            val reporter = try {
                val classIndex = 177 - TextUtils.indexOf("", '0', 0)
                val classKey = View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(classIndex, classKey,
                        25 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val reportDetails = report.details()
            val currentUserId = userId()
            try {
                val args = arrayOfNulls<Any>(4)
                args[3] = currentUserId
                args[2] = reportDetails
                args[1] = reportId
                args[0] = 1148713888
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val threadTime = SystemClock.currentThreadTimeMillis()
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                        144 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                        ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) - 1).toChar(),
                        Gravity.getAbsoluteGravity(0, 0) + 34) as Class<*>)
                        .getMethod("getActivityToken", Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                List::class.java, String::class.java)
                        .invoke(reporter, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        // Integrity reuse window here is 1,955 ms.
        val integrityCheckedAt = IntegrityCheck.checkedAt
        val integrityResult: IntegrityCheckResult
        if (integrityCheckedAt != -1L && integrityCheckedAt + 1955L >= SystemClock.elapsedRealtime()) {
            val next = messageCounter + 93
            proxyCounter = next % 128
            integrityResult = IntegrityCheck.lastResult
        } else {
            // The incoming context is used here because this activity still has no base context.
            val freshContext: Context? = if (context != null) context.applicationContext else context
            if (freshContext == null) {
                // Without a context, the base context is still attached before returning, so the
                // activity is never left without one on this path.
                super.attachBaseContext(context)
                return
            }
            integrityResult = IntegrityCheck.run(freshContext, hashCode(), 0,
                    `MediaSessionCompat$ResultReceiverWrapper`(1148713888))
            IntegrityCheck.lastResult = integrityResult
            IntegrityCheck.checkedAt = SystemClock.elapsedRealtime()
        }
        val integrityExpected = integrityResult.expectedCode()
        val integrityCode = integrityResult.code()
        if (integrityCode != integrityExpected) {
            // The integrity report carries no details list.
            val report = CheckReport(integrityCode, integrityExpected, CheckType.INTEGRITY)
            // Tag 2 marks integrity reports; findCachedViewById uses the same tag.
            val reportId = (report.reportId() shr 32) or 0x200000000L
            val reporter = try {
                val classIndex = 178 - TextUtils.getCapsMode("", 0, 0)
                val friction = ViewConfiguration.getScrollFriction()
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(classIndex,
                        ((if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1) - 1).toChar(),
                        25 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val reportDetails = report.details()
            val currentUserId = userId()
            try {
                val args = arrayOfNulls<Any>(4)
                args[3] = currentUserId
                args[2] = reportDetails
                args[1] = reportId
                args[0] = 1148713888
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                        144 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                        View.MeasureSpec.getSize(0).toChar(),
                        33 - TextUtils.lastIndexOf("", '0', 0, 0)) as Class<*>)
                        .getMethod("getActivityToken", Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                List::class.java, String::class.java)
                        .invoke(reporter, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        // Attaching last means the monitor call and both checks complete before any code can use
        // this activity's base context.
        super.attachBaseContext(context)
    }

    /**
     * Every lookup runs the integrity check with a 1,887 ms window and the hook check with a 1,865
     * ms window, then answers from viewCache or findViewById.
     */
    override fun findCachedViewById(id: Int): View? {
        val integrityCheckedAt = IntegrityCheck.checkedAt
        run integrity@{
            var useCached = false
            if (integrityCheckedAt != -1L) {
                val next = proxyCounter + 67
                messageCounter = next % 128
                // A stored integrity result older than 1,887 ms, or none at all, leads to a new
                // run.
                useCached = integrityCheckedAt + 1887L >= SystemClock.elapsedRealtime()
            }
            val result: IntegrityCheckResult
            if (useCached) {
                result = IntegrityCheck.lastResult
            } else {
                var context: Context? = baseContext
                if (context == null) {
                    val next = messageCounter + 9
                    proxyCounter = next % 128
                    val holder = Class.forName(decodeString(stringData[286].toShort(), stringData[151].toInt(),
                            stringData[6].toInt()))
                    context = holder.getMethod(decodeString(stringData[16].toShort(), stringData[286].toInt(),
                            stringData[134].toInt())).invoke(null) as Context?
                }
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@integrity
                }
                // The view id being looked up is the check input, so different ids give different
                // inputs to fresh runs.
                result = IntegrityCheck.run(context, id, 0, `MediaSessionCompat$ResultReceiverWrapper`(-2094494116))
                IntegrityCheck.lastResult = result
                IntegrityCheck.checkedAt = SystemClock.elapsedRealtime()
            }
            val expected = result.expectedCode()
            val code = result.code()
            // A mismatch is reported with tag 2 and no details.
            if (code != expected) {
                val report = CheckReport(code, expected, CheckType.INTEGRITY)
                val reportId = (report.reportId() shr 32) or 0x200000000L
                val reporter = try {
                    (`MediaSessionCompat$MediaSessionImplBase$Command`.value(TextUtils.indexOf("", '0', 0, 0) + 179,
                            (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                            Drawable.resolveOpacity(0, 0) + 25) as Class<*>)
                            .getMethod("ClientTransaction").invoke(null)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val reportDetails = report.details()
                val currentUserId = userId()
                try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = currentUserId
                    args[2] = reportDetails
                    args[1] = reportId
                    args[0] = -2094494116
                    val classIndex = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 144
                    val classKey = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
                    val complex = TypedValue.complexToFloat(0)
                    (`MediaSessionCompat$MediaSessionImplBase$Command`.value(classIndex, classKey,
                            (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1) + 34) as Class<*>)
                            .getMethod("getActivityToken", Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                    List::class.java, String::class.java)
                            .invoke(reporter, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
        }
        val hookCheckedAt = HookCheck.checkedAt
        run hook@{
            val result: HookCheckResult
            // Hook reuse window is 1,865 ms, shorter than the integrity window just above.
            if (hookCheckedAt != -1L && hookCheckedAt + 1865L >= SystemClock.elapsedRealtime()) {
                result = HookCheck.lastResult
            } else {
                var context: Context? = baseContext
                if (context == null) {
                    val holder = Class.forName(decodeString(stringData[286].toShort(), stringData[151].toInt(),
                            stringData[6].toInt()))
                    context = holder.getMethod(decodeString(stringData[16].toShort(), stringData[286].toInt(),
                            stringData[134].toInt())).invoke(null) as Context?
                }
                if (context != null) {
                    context = context!!.applicationContext
                }
                if (context == null) {
                    return@hook
                }
                // The hook check also takes the requested view id as its input.
                result = HookCheck.run(context!!, id, 0)
                HookCheck.lastResult = result
                HookCheck.checkedAt = SystemClock.elapsedRealtime()
            }
            val expected = result.expectedCode()
            val code = result.code()
            if (code != expected) {
                // The hook report carries the description and evidence strings.
                val details = ArrayList<String>()
                details.add(result.description())
                details.add(result.evidence())
                val report = CheckReport(code, expected, CheckType.HOOK, details)
                // Tag 4 marks hook reports.
                val reportId = (report.reportId() shr 32) or 0x400000000L
                val reporter = try {
                    val classIndex = 177 - KeyEvent.getModifierMetaStateMask().toByte()
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
                    (`MediaSessionCompat$MediaSessionImplBase$Command`.value(classIndex,
                            (1 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar(),
                            (if (groupPosition < 0L) -1 else if (groupPosition == 0L) 0 else 1) + 25) as Class<*>)
                            .getMethod("ClientTransaction").invoke(null)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val reportDetails = report.details()
                val currentUserId = userId()
                try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = currentUserId
                    args[2] = reportDetails
                    args[1] = reportId
                    args[0] = -2094494116
                    (`MediaSessionCompat$MediaSessionImplBase$Command`.value(144 - View.resolveSize(0, 0),
                            TextUtils.getCapsMode("", 0, 0).toChar(),
                            33 - KeyEvent.getModifierMetaStateMask().toByte()) as Class<*>)
                            .getMethod("value", Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                    List::class.java, String::class.java)
                            .invoke(reporter, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val items = IntArray(code)
                val last = code - 1
                items[last] = 1
                Toast.makeText(null, items[code * last % 2 - 1], 1).show()
            }
        }
        // A hit returns the cached view; a miss calls findViewById and stores only non-null views,
        // so a missing id is searched again on every call.
        val cache = viewCache
        var view = cache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                cache[id] = view
            } else {
                view = null
            }
        }
        return view
    }

    /**
     * Runs the environment check with a 1,909 ms reuse window before returning the real
     * application context.
     */
    override fun getApplicationContext(): Context {
        val next = proxyCounter + 51
        messageCounter = next % 128
        val parity = next % 2
        val checkedAt = EnvironmentCheck.checkedAt
        val session: EnvironmentCheckResult
        if (parity == 0) {
            (null as SplashScreenActivity?)!!.superHashCode()
        }
        // A never-run check and a stale one both run again with this instance's hashCode and
        // update the shared result and timestamp.
        if (checkedAt == -1L) {
            session = EnvironmentCheck.run(hashCode(), 0)
            EnvironmentCheck.lastResult = session
            EnvironmentCheck.checkedAt = SystemClock.elapsedRealtime()
        } else {
            val step = proxyCounter + 43
            messageCounter = step % 128
            if (checkedAt + 1909L >= SystemClock.elapsedRealtime()) {
                session = EnvironmentCheck.lastResult
            } else {
                session = EnvironmentCheck.run(hashCode(), 0)
                EnvironmentCheck.lastResult = session
                EnvironmentCheck.checkedAt = SystemClock.elapsedRealtime()
            }
        }
        val expected = session.expectedCode()
        val code = session.code()
        // A mismatch is reported with the six environment details and tag 1.
        if (code != expected) {
            val details = ArrayList<String>()
            details.add(session.description())
            details.add(session.evidence())
            details.add(session.origin())
            details.add(session.target())
            details.add(session.reason())
            details.add(session.extra())
            val report = CheckReport(code, expected, CheckType.ENVIRONMENT, details)
            val reportId = (report.reportId() shr 32) or 0x100000000L
            val reporter = try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 178,
                        (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                        TextUtils.getTrimmedLength("") + 25) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val reportDetails = report.details()
            val currentUserId = userId()
            try {
                val args = arrayOfNulls<Any>(4)
                args[3] = currentUserId
                args[2] = reportDetails
                args[1] = reportId
                args[0] = -195137354
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                        144 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                        KeyEvent.keyCodeFromString("").toChar(),
                        (ViewConfiguration.getJumpTapTimeout() shr 16) + 34) as Class<*>)
                        .getMethod("getActivityToken", Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                List::class.java, String::class.java)
                        .invoke(reporter, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        // The context returned is the one from super; the check's outcome does not change it.
        val applicationContext = super.getApplicationContext()
        val step = messageCounter + 45
        proxyCounter = step % 128
        return applicationContext
    }

    /**
     * Runs the environment check with a 1,853 ms reuse window before returning the base context;
     * other methods that read baseContext therefore also trigger this check.
     */
    override fun getBaseContext(): Context? {
        val next = messageCounter + 81
        proxyCounter = next % 128
        val checkedAt = EnvironmentCheck.checkedAt
        val result: EnvironmentCheckResult
        // All environment callers share one stored result but use different windows, so a run
        // stored at 0 ms is reused by getResources at 1,880 ms (1,903 ms window) but rerun here
        // (1,853 ms window).
        if (checkedAt != -1L && checkedAt + 1853L >= SystemClock.elapsedRealtime()) {
            val step = proxyCounter + 45
            messageCounter = step % 128
            result = EnvironmentCheck.lastResult
            if (step % 2 == 0) {
                val length = (null as Array<Any>?)!!.size
            }
        } else {
            result = EnvironmentCheck.run(hashCode(), 0)
            EnvironmentCheck.lastResult = result
            EnvironmentCheck.checkedAt = SystemClock.elapsedRealtime()
        }
        val expected = result.expectedCode()
        val code = result.code()
        if (code != expected) {
            val details = ArrayList<String>()
            details.add(result.description())
            details.add(result.evidence())
            details.add(result.origin())
            details.add(result.target())
            details.add(result.reason())
            details.add(result.extra())
            val report = CheckReport(code, expected, CheckType.ENVIRONMENT, details)
            val reportId = (report.reportId() shr 32) or 0x100000000L
            val reporter = try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                        (ViewConfiguration.getWindowTouchSlop() shr 8) + 178,
                        (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                        View.MeasureSpec.getMode(0) + 25) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val reportDetails = report.details()
            val currentUserId = userId()
            try {
                val args = arrayOfNulls<Any>(4)
                args[3] = currentUserId
                args[2] = reportDetails
                args[1] = reportId
                args[0] = 1956535073
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 144,
                        (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                        KeyEvent.keyCodeFromString("") + 34) as Class<*>)
                        .getMethod("getActivityToken", Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                List::class.java, String::class.java)
                        .invoke(reporter, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        // May return null before attachBaseContext has run; callers in this class then fall back
        // to the reflective context lookup.
        val baseContext = super.getBaseContext()
        val step = messageCounter + 101
        proxyCounter = step % 128
        return baseContext
    }

    /**
     * Runs the environment check with a 1,903 ms reuse window before returning the real resources,
     * so resource reads such as countryCode also trigger it.
     */
    override fun getResources(): Resources {
        val checkedAt = EnvironmentCheck.checkedAt
        val result: EnvironmentCheckResult
        if (checkedAt != -1L) {
            val next = proxyCounter + 111
            messageCounter = next % 128
            if (checkedAt + 1903L >= SystemClock.elapsedRealtime()) {
                result = EnvironmentCheck.lastResult
            } else {
                result = EnvironmentCheck.run(hashCode(), 0)
                EnvironmentCheck.lastResult = result
                EnvironmentCheck.checkedAt = SystemClock.elapsedRealtime()
            }
        } else {
            result = EnvironmentCheck.run(hashCode(), 0)
            EnvironmentCheck.lastResult = result
            EnvironmentCheck.checkedAt = SystemClock.elapsedRealtime()
        }
        val expected = result.expectedCode()
        val code = result.code()
        // A mismatch is reported with the six environment details and tag 1.
        if (code != expected) {
            val details = ArrayList<String>()
            details.add(result.description())
            details.add(result.evidence())
            details.add(result.origin())
            details.add(result.target())
            details.add(result.reason())
            details.add(result.extra())
            val report = CheckReport(code, expected, CheckType.ENVIRONMENT, details)
            val reportId = (report.reportId() shr 32) or 0x100000000L
            val reporter = try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(View.MeasureSpec.makeMeasureSpec(0, 0) + 178,
                        (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 25) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val reportDetails = report.details()
            val currentUserId = userId()
            try {
                val args = arrayOfNulls<Any>(4)
                args[3] = currentUserId
                args[2] = reportDetails
                args[1] = reportId
                args[0] = 522463447
                val classIndex = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 144
                val classKey = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
                val threadTime = SystemClock.currentThreadTimeMillis()
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(classIndex, classKey,
                        (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 33) as Class<*>)
                        .getMethod("getActivityToken", Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                List::class.java, String::class.java)
                        .invoke(reporter, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        // The resources returned are those from super; the check's outcome does not change them.
        val resources = super.getResources()
        val step = proxyCounter + 89
        messageCounter = step % 128
        if (step % 2 == 0) {
            val length = (null as Array<Any>?)!!.size
            return resources
        }
        return resources
    }

    /**
     * Mirrors onResume: before pausing, a reflectively obtained monitor is given the application
     * context through a one-argument method named value.
     */
    public override fun onPause() {
        var context: Context? = baseContext
        if (context == null) {
            context = Class.forName(decodeString(stringData[286].toShort(), stringData[151].toInt(),
                    stringData[6].toInt()))
                    .getMethod(decodeString(stringData[16].toShort(), stringData[286].toInt(),
                            stringData[134].toInt()))
                    .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        // Without any context the monitor call is skipped and the activity still pauses.
        if (context != null) {
            val next = proxyCounter + 13
            messageCounter = next % 128
            val monitor = try {
                val classIndex = 178 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                val classKey = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                val uptime = SystemClock.elapsedRealtime()
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(classIndex, classKey,
                        26 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                        (android.os.Process.myTid() shr 22) + 144,
                        TextUtils.indexOf("", "", 0, 0).toChar(),
                        ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 34) as Class<*>)
                        .getMethod("value", Context::class.java).invoke(monitor, context)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        // super.onPause runs only after the monitor call has returned.
        super.onPause()
        val next = proxyCounter + 53
        messageCounter = next % 128
    }

    /**
     * Returns the superclass hashCode.
     */
    private fun superHashCode(): Int {
        return super.hashCode()
    }

    /**
     * Process-wide state shared by all instances: the two counters, the cipher key parts, the
     * packed string table and the log tag.
     */
    companion object {

        /**
         * proxyCounter and messageCounter are updated throughout by adding a constant and taking
         * the remainder by 128, so starting from non-negative values they stay in 0 to 127.
         */
        private var proxyCounter = 0
        /**
         * The four key parts read by decryptChars; they are assigned only by initCipherKeys.
         */
        private var teaKey1 = '\u0000'
        private var teaKey0 = '\u0000'
        private var teaKey3 = '\u0000'
        private var teaKey2 = '\u0000'

        /**
         * Packed table read by decodeString; its entries supply the length, offset and base
         * arguments at every call site as well as the running deltas.
         */
        @JvmField
        val stringData: ByteArray

        const val SEED = 63

        /**
         * Tag passed to AppLogger by the maintenance observer.
         */
        internal val TAG: String

        private var messageCounter = 0

        init {
            messageCounter = 1
            // Keys are set in the companion init, before any instance method can call
            // decryptChars.
            initCipherKeys()
            stringData = byteArrayOf()
            TAG = "SplashScreenActivity"
            val next = proxyCounter + 103
            messageCounter = next % 128
            if (next % 2 == 0) {
                (null as SplashScreenActivity?)!!.superHashCode()
            }
        }

        /**
         * Builds the launch intent; FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
         * splash instance in the task instead of stacking another on top.
         */
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, SplashScreenActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return intent
        }

        /**
         * Walks session, then user info, then id, and returns an empty string when any of the
         * three is missing, so report arguments always get a non-null String.
         */
        fun userId(): String {
            val session = `DropDownListView$GateKeeperDrawable`.TargetApi.getActivityToken()
            if (session != null) {
                val info = session.userInfo()
                if (info != null) {
                    val id = info.id
                    if (id != null) {
                        return id
                    }
                }
            }
            return ""
        }

        // Decrypts an embedded string in 16-round TEA blocks of two chars.
        private fun decryptChars(encrypted: CharArray, length: Int): String {
            // CipherState.index is shared static state, so decryption is serialized on
            // CipherState.lock; two concurrent calls would otherwise move the same index.
            return synchronized(CipherState.lock) {
                val decrypted = CharArray(encrypted.size)
                CipherState.index = 0
                // Works on two chars at a time and steps the index by 2, so the input must have
                // even length or the second read goes past the end.
                val block = CharArray(2)
                while (CipherState.index < encrypted.size) {
                    block[0] = encrypted[CipherState.index]
                    block[1] = encrypted[CipherState.index + 1]
                    // The starting sum equals 16 times 40,503 reduced to 16 bits (648,048 minus 9
                    // times 65,536 is 58,224), so sixteen subtractions bring its low 16 bits back
                    // to 0, and toChar keeps only those low bits.
                    var sum = 58224
                    for (round in 0 until 16) {
                        // Each round undoes the second char first using the first, then the first
                        // using the new second, with two key parts for each half.
                        block[1] = (block[1].code - ((block[0].code + sum) xor ((block[0].code shl 4) + teaKey2.code)
                                xor ((block[0].code ushr 5) + teaKey3.code))).toChar()
                        block[0] = (block[0].code - ((block[1].code + sum) xor ((block[1].code shl 4) + teaKey0.code)
                                xor ((block[1].code ushr 5) + teaKey1.code))).toChar()
                        sum -= 40503
                    }
                    decrypted[CipherState.index] = block[0]
                    decrypted[CipherState.index + 1] = block[1]
                    CipherState.index += 2
                }
                // Only the first length chars are kept, dropping padding that fills the last
                // block.
                String(decrypted, 0, length)
            }
        }

        // Rebuilds a string from running deltas stored in the packed byte table.
        private fun decodeString(start: Short, offset: Int, base: Int): String {
            val next = proxyCounter + 75
            messageCounter = next % 128
            // Reads start at table index 228 minus offset and the index is incremented before each
            // read, so the first delta comes from the position just after it.
            var index = 228 - offset
            // Output length is start plus 5; the first byte is base plus 52, and each later byte
            // is the previous one plus the next table byte minus 5, for example base 10 gives 62
            // and a table byte of 8 then gives 65.
            var current = base + 52
            val length = start + 5
            val data: ByteArray? = stringData
            val bytes = ByteArray(length)
            var position: Int
            if (data != null) {
                position = 0
            } else {
                val step = proxyCounter + 45
                messageCounter = step % 128
                position = 0
                current = current + length - 5
            }
            while (true) {
                index++
                val following = position + 1
                bytes[position] = current.toByte()
                if (following == length) {
                    // ISO-8859-1 maps each byte to the char with the same value from 0 to 255, so
                    // no byte is lost in the conversion.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val delta = data!![index]
                position = following
                current = current + delta - 5
            }
        }

        /**
         * Assigns the four 16-bit key parts that decryptChars mixes into each round; it runs once,
         * from the companion init.
         */
        private fun initCipherKeys() {
            teaKey0 = '\u88b0'
            teaKey2 = '\u63fb'
            teaKey3 = '\u2835'
            teaKey1 = '\u319a'
        }
    }
}
