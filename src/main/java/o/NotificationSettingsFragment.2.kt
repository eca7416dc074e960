/*
 * Screen listing notification categories, each row opening its own settings destination, plus a
 * push switch whose changes go through the view model and a confirmation dialog. Touching the
 * switch calls confirmPushChange; when confirmRequired then emits true, a dialog of disable
 * periods is shown. Picking a period sends the matching value to awaitPushResult, while cancelling
 * calls resetConfirm.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.PushNotificationViewModel
import com.belsarel.R

class NotificationSettingsFragment : Fragment() {

    private val viewModel by viewModels<PushNotificationViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The host activity's binding gets this same view model, so the cast requires the host to
        // be MainActivity.
        val binding = FragmentNotificationSettingsBinding.inflate(inflater, container, false)
        (requireActivity() as MainActivity).binding.setViewModel(viewModel)
        viewModel.onNavigationEvent()

        binding.setViewModel(viewModel)
        // Binds layout observers to the fragment's lifecycle, not the view's.
        binding.setLifecycleOwner(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setNavigationListeners(view)
        setPushSwitchListener(view)

        // Records the screen view once listeners are set.
        AnalyticsTracker.trackScreen(this, NotificationScreen.NOTIFICATION_SETTINGS)
    }

    private fun setNavigationListeners(view: View) {
        setNavigationListener(
            view,
            R.id.postNotificationsTextView,
            R.id.action_open_post_notification_settings
        )

        setNavigationListener(
            view,
            R.id.momentNotificationsTextView,
            R.id.action_open_moments_notification_settings
        )

        setNavigationListener(
            view,
            R.id.followersNotificationsTextView,
            R.id.action_open_followers_notification_settings
        )

        setNavigationListener(
            view,
            R.id.chatNotificationsTextView,
            R.id.action_open_chat_notification_settings
        )

        setNavigationListener(
            view,
            R.id.walletNotificationsTextView,
            R.id.action_open_wallet_notification_settings
        )
    }

    private fun setPushSwitchListener(view: View) {
        val pushSwitch: SwitchCompat = view.findViewById(R.id.pushNotificationSwitch)
        // The switch state is driven by the view model; touches are only forwarded to it.
        pushSwitch.setOnTouchListener { _: View, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Only the press-down is consumed, so the switch never gets that down event; every
                // other action returns false.
                viewModel.confirmPushChange()
                return@setOnTouchListener true
            }
            false
        }

        viewModel.confirmRequired.observe(viewLifecycleOwner) { state ->
            if (state) showDisableDialog()
        }
    }

    private fun setNavigationListener(view: View, id: Int, destination: Int) {
        view.findViewById<View>(id).setOnClickListener {
            findNavController().navigate(destination)
        }
    }

    private fun showDisableDialog() {
        // Returns without showing anything once the fragment is detached from its context.
        val context = context ?: return
        val res = context.resources ?: return

        val dialog = OptionsDialog.newInstance(object : OptionsDialog.CancelListener {
            override fun onCancel() {
                // Dismissing without a choice only calls resetConfirm.
                viewModel.resetConfirm()
            }
        }, getString(R.string.notification_settings_disable_title))
        // Each label's position becomes its OptionItem id, in array order.
        dialog.setOptions(
            res.getStringArray(R.array.notification_disable_period_array)
                .mapIndexed { index, period ->
                    OptionItem(index, period).apply {
                        setTextColor(android.R.color.black)
                        setTintColor(android.R.color.black)
                        // getDimension returns pixels for the font_18 dimension.
                        setTextSize(res.getDimension(R.dimen.font_18))
                    }
                }
                .toMutableList()
        )
        // The chosen position indexes the values array, so labels and values must stay aligned:
        // picking the second label sends values[1] as a Long.
        dialog.setOnOptionSelected { item ->
            viewModel.awaitPushResult(res.getIntArray(R.array.notification_disable_period_values_array)[item].toLong())
        }
        dialog.show(parentFragmentManager)
    }
}
