/*
 * Shows a popup confirming that a follow reward was received, with a title and a message that
 * bolds the username. Its texts and the optional onOkay action come only from the constructor
 * through show(). Back presses and taps outside don't close it, so the okay frame is the only way
 * out. Tapping it dismisses the popup and then runs onOkay.
 */
package o

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.setOnClick
import com.belsarel.campaigns.R

/**
 * Arguments live only in the constructor, so a recreated instance has lost the title, username and
 * onOkay and closes.
 */
class FollowRewardReceivedDialog(
    private val title: String?,
    private val username: String?,
    val onOkay: (() -> Unit)?
) : DialogFragment() {

    constructor() : this(null, null, null)

    companion object {
        val TAG = "CampaignFollowRewardsReceivedPopup"

        fun show(
            manager: FragmentManager?,
            title: String?,
            username: String?,
            onOkay: (() -> Unit)? = null
        ) {
            // A null manager means the popup isn't shown, so onOkay never runs.
            manager?.let {
                FollowRewardReceivedDialog(title, username, onOkay).show(it, TAG)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system recreates from saved state has lost its constructor's values, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding: DialogFollowRewardReceivedBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.campaign_popup_follow_reward_received,
            container,
            false
        )

        binding.okayFraFrameLayout.setOnClick {
            // Dismisses before running onOkay, so any dialog that onOkay opens is shown after this
            // one starts closing.
            dismiss()
            onOkay?.invoke()
        }

        binding.titleTextView.text = title
        val forFollowingText = getString(R.string.campaign_follow_for_following_label, username)
        // Bold everything after the "for following" phrase
        val spannableForFollowingText = SpannableString(forFollowingText).also {
            it.setSpan(
                StyleSpan(Typeface.BOLD),
                forFollowingText.indexOf("for following")+13,
                forFollowingText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        binding.messageTextView.text = spannableForFollowingText

        CountryImageLoader.load(binding.currentCountryImageView)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Set on the dialog in onStart, after the dialog has been built, so only the okay frame
        // can close it.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}
