/*
 * Shows a popup that offers a follow reward for a promoted profile. Its texts and callback come
 * only from the constructor, and show() is the intended entry point. onCreateView fills the
 * follower count, bolds the username part of the "when you follow" sentence and makes the tail of
 * the terms text a link that opens TermsDialog. Tapping the reward button passes the follow
 * checkbox state to followCallback and closes the popup. Tapping the close icon only closes it.
 * onStart makes the window full width with a transparent background.
 */
package o

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belsarel.campaigns.R

/**
 * The constructor arguments are not saved to arguments. If the system recreates the dialog, it
 * uses the no-argument constructor, the texts and the callback are lost, and it closes.
 */
class FollowPromotedProfileDialog(
    private val followerCount: String?,
    private val username: String?,
    val followCallback: (isFollowed: Boolean) -> Unit
) : DialogFragment() {

    /**
     * The system needs this no-argument constructor to recreate the fragment. Its values are
     * empty, and onCreate dismisses such an instance.
     */
    constructor() : this(null, null, {})

     companion object {
        val TAG = "CampaignFollowPromotedProfilePopup"

        fun show(
            manager: FragmentManager?,
            followerCount: String?,
            username: String?,
            followCallback: (isFollowed: Boolean) -> Unit
        ) {
            // A null manager means nothing is shown and the callback is never called.
            manager?.let {
                FollowPromotedProfileDialog(followerCount, username, followCallback).show(it, TAG)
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

        val binding: DialogFollowPromotedProfileBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.campaign_dialog_follow_promoted_profile,
            container,
            false
        )

        binding.followRewardButtonParentLinearLayout.setOnClick {
            // The callback runs before dismiss, using the checkbox state at the moment of the tap.
            followCallback.invoke(binding.followCheckBox.isChecked)
            dismiss()
        }

        binding.closeImageView.setOnClick {
            dismiss()
        }

        binding.followerCountTextView.text =
            followerCount?.toDouble()?.formatCompactNumber()

        val whenFollowText = getString(R.string.campaign_when_you_follow_label, username)
        // Bold everything after the "when you follow" phrase
        val spannableWhenFollowText = SpannableString(whenFollowText).also {
            // 15 is the length of "when you follow", so the bold starts just after the phrase and
            // runs to the end. In "... when you follow sam", only " sam" is bold.
            it.setSpan(
                StyleSpan(Typeface.BOLD),
                whenFollowText.indexOf("when you follow")+15,
                whenFollowText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        binding.whenFollowTextView.text = spannableWhenFollowText

        CountryImageLoader.load(binding.followRewardCountryBudgetImageView)

        binding.followRewardCountTextView.text =
            followerCount?.toDouble()?.formatCompactNumber()

        CountryImageLoader.load(binding.followRewardButtonCountryBudgetImageView)

        setupTerms(binding.descriptionTextView)

        return binding.root
    }


    /**
     * Makes the terms text from the first occurrence of its marker word to the end underlined,
     * bold and clickable.
     */
    private fun setupTerms(view: TextView) {
        val termsText = resources.getString(R.string.campaign_follow_promoted_profile_terms_and_condition)
        val spannableString = SpannableString(termsText)
        val startIndex = termsText.indexOf("LYKA")
        val endIndex = termsText.length
        spannableString.setSpan(
            UnderlineSpan(),
            startIndex,
            endIndex,
            0
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            endIndex,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Uses the child fragment manager, so the terms dialog belongs to this popup.
                    TermsDialog.show(childFragmentManager)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Forces the underline even if the default link style is changed.
                    ds.isUnderlineText = true
                }
            },
            startIndex,
            endIndex,
            0
        )
        // Without LinkMovementMethod the TextView doesn't pass taps to the ClickableSpan.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.text = spannableString
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is built, so the layout is sized here in onStart
        // rather than in onCreateView.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // The transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}
