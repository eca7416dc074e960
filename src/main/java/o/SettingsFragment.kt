/*
 * Hosts the settings menu: it hides the change-password row unless the view model reports a blank
 * Facebook id, and sends each row's tap to the host activity or to a local share or logout
 * handler. When the view is ready it binds to BackgroundService, and onDestroyView unbinds with
 * the same connection object. Logout runs in order: confirmation dialog, loader, view model
 * initialize, then a callback that disconnects the service client and routes away. activityRef and
 * serviceOwner are the state that these steps share.
 */
package o

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.belsarel.R
import com.belsarel.android.settings.viewmodel.SettingsViewModel
import kotlinx.android.synthetic.main.fragment_settings.*

/**
 * Settings Fragment
 *
 * This fragment is used to show the settings container for all the settings menu
 */
class SettingsFragment : BaseFragment() {
    // Assigned in onViewReady. Each menu action calls through it, so a null value makes taps do
    // nothing.
    private var activityRef: SettingsActivity? = null

    // Non-null only from onServiceConnected until onServiceDisconnected or onDestroyView. If
    // logout finishes before the bind completes, the client disconnect is skipped.
    private var serviceOwner: BackgroundService? = null
    // Created once and reused across view recreations, so bindService and unbindService always
    // receive the same object.
    private var serviceConnection: ServiceConnection? = null

    // Caching
    val viewCache = mutableMapOf<Int, View>()

    // Lazy, so the provider is first reached after the fragment is attached. The view model is
    // scoped to this fragment.
    private val viewModel by lazy {
        ViewModelProvider(this)[SettingsViewModel::class.java]
    }

    companion object {
        private const val TAG = "SettingsFragment"
    }

    override fun getLayoutId(): Int = R.layout.fragment_settings

    override fun onViewReady() {
        // Throws ClassCastException if the host activity is not a SettingsActivity.
        activityRef = requireActivity() as SettingsActivity
        activityRef?.let {
            it.setTitle(getString(R.string.settings_title))
        }
        trackEvent(
            this,
            AnalyticsEvent.SETTINGS,
        )

        activityRef?.showToolbarAction(false)
        setUpService()
        setUpViews()

        ViewModelRegistry.getInstance().register(viewModel)
    }

    private fun setUpViews() {
        AppLogger.log(
            AppLogger.DEBUG,
            TAG,
            "password visible :: ${viewModel.isFbIdBlank()} :: " +
                "${UserSession.getCurrentUser().fbId}",
        )
        // The divider and the button share one condition. A blank id shows both, and any other id
        // removes both from the layout.
        changePasswordDivider.visibility =
            if (
                viewModel.isFbIdBlank()
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        changePasswordBTN.visibility =
            if (
                viewModel.isFbIdBlank()
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

        changePasswordBTN.setClickAction {
            activityRef?.openChangePassword()
        }
        addressBTN.setClickAction {
            activityRef?.openAddress()
        }
        blockedBTN.setClickAction {
            activityRef?.openBlocked()
        }
        hiddenBTN.setClickAction {
            activityRef?.openHidden()
        }
        reportedUserBTN.setClickAction {
            activityRef?.openReportedUsers()
        }
        reportedPostBTN.setClickAction {
            activityRef?.openReportedPosts()
        }
        postCommentsBTN.setClickAction {
            activityRef?.openPostComments()
        }
        shareBTN.setClickAction {
            shareApp()
        }
        aboutBTN.setClickAction {
            activityRef?.openAbout()
        }
        logoutBTN.setClickAction {
            confirmLogout()
        }
    }

    private fun shareApp() {
        trackEvent(this, AnalyticsEvent.SHARE_THIS_APP)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, "ZENTRO")
        intent.putExtra(
            Intent.EXTRA_TEXT,
            getString(
                R.string.share_this_app_message,
                AccountStore.getAccount()?.getUserInfo()
                    ?.username,
            ),
        )
        startActivityForResult(
            Intent.createChooser(
                intent,
                getString(R.string.share_lyka_label),
            ),
            212,
        )
    }

    private fun confirmLogout() {
        val tag = ConfirmationDialog.newInstance()
        tag.setTitle("We hate to see you leave")
        tag.setMessage("Continue signing out?")
        tag.setPositiveText("Logout")
        tag.setNegativeText("Cancel")
        // logout is reached only through the confirm action of this dialog.
        tag.setOnConfirm { logout() }
        tag.show(childFragmentManager)
    }

    private fun logout() {
        // Initialize loader
        LoaderDialog.show(
            requireContext(),
            getString(R.string.onboarding_log_out_msg),
            false,
        )
        LoaderDialog.setCancelable(true)

        // Log out through the view model
        viewModel.initialize(
            requireContext(),
        ) { success, message ->
            LoaderDialog.dismiss()
            serviceOwner?.getClient()?.disconnect()
            onLogoutComplete()
        }

        // Runs right after initialize is started, without waiting for its callback.
        UserSession.clearSession()
    }

    private fun setUpService() {
        // The guard keeps a single connection instance, even when onViewReady runs again for a new
        // view.
        if (serviceConnection == null) {
            serviceConnection = object : ServiceConnection {
                override fun onServiceConnected(
                    className: ComponentName,
                    service: IBinder,
                ) {
                    val binder = service as BackgroundService.LocalBinder
                    serviceOwner = binder.getService()
                    logDebug("setUpService: onServiceConnected")
                }

                override fun onServiceDisconnected(name: ComponentName) {
                    logDebug("setUpService: onServiceDisconnected")
                    serviceOwner = null
                }
            }
        }

        serviceConnection?.let {
            val intent = Intent(requireContext(), BackgroundService::class.java)
            // BIND_AUTO_CREATE starts the service if it is not already running. serviceOwner is
            // filled later, in onServiceConnected, and not by this call.
            requireContext().bindService(
                intent,
                it,
                Context.BIND_AUTO_CREATE,
            )
        }
    }

    private fun onLogoutComplete() {
        activity?.let { activty ->
            if (activty.isFinishing.not() && isAdded) {
                // Posts to the UI thread, so the dialog and the navigation happen there whichever
                // thread ran the callback.
                requireActivity().runOnUiThread {
                    LoaderDialog.dismiss()
                    RouteActivity
                        .start(
                            requireContext(),
                            "LOG_OUT_REQUEST",
                        )
                }
            }
        }
    }

    /**
     * Use viewCache to cache the views
     */
    fun findCachedViewById(viewId: Int): View? {
        // A cache hit returns at once. A miss searches the current root view, and only non-null
        // results are stored, so a missing id is looked up again on each call. The method returns
        // null when no view exists.
        var viewRef = viewCache[viewId]
        if (viewRef == null) {
            val view = view
            if (view != null) {
                viewRef = view.findViewById(viewId)
                viewRef?.let {
                    viewCache[viewId] = it
                }
            }
        }
        return viewRef
    }

    override fun onDestroyView() {
        // Pairs with the bind made in setUpService each time the view is created.
        serviceConnection?.let { context?.unbindService(it) }
        // Unbinding does not trigger onServiceDisconnected, so the reference is cleared here by
        // hand.
        serviceOwner = null
        super.onDestroyView()

        // clear views
        clearFindViewByIdCache()
    }

    // Called from onDestroyView so that views from a destroyed layout are not handed out for the
    // next one.
    fun clearFindViewByIdCache() {
        viewCache.clear()
    }
}
