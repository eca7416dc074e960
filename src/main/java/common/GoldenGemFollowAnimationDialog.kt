/*
 * Shows a follow animation as a full-screen dialog with a transparent background, built from a
 * badge value and a username. The companion's show creates the dialog and attaches it to a
 * FragmentManager. onCreateView inflates the layout and starts the animation. onStart, which runs
 * once the dialog exists, blocks the back button and outside taps, so the dialog closes only on a
 * background tap or when the animation finishes.
 */
package common

import o.CampaignFollowAnimationPopupBinding
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belsarel.campaigns.R
import o.setClickAction

class GoldenGemFollowAnimationDialog(
    private val badge: Double,
    private val username: String
) : DialogFragment() {

    /**
     * The fragment framework re-creates fragments through this constructor, so a re-created dialog
     * shows badge 0.0 and an empty username, since these values are not kept in a Bundle.
     */
    constructor() : this(0.0, "")

    companion object {
        private const val TAG = "GoldenGemFollowAnimationDialog"

        fun show(manager: FragmentManager?, badge: Double, username: String) {
            // A null manager means nothing is shown.
            manager?.let {
                GoldenGemFollowAnimationDialog(badge, username).show(it, tag())
            }
        }

        fun tag(): String {
            return TAG
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: CampaignFollowAnimationPopupBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.campaign_follow_animation_popup,
            container,
            false
        )

        binding.backgroundFrameLayout.setClickAction {
            dismiss()
        }

        // The trailing lambda runs when the animation signals it is done, and it closes the
        // dialog.
        binding.animation.show(badge, username, childFragmentManager) {
            dismiss()
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Disabling cancel leaves the background tap and the animation's end as the only ways to
        // close the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
    }
}
