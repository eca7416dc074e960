/*
 * Shows a congratulation dialog for a ranked user that the user cannot cancel, with avatar, name,
 * rank, award name and gem count. Callers use the companion show, which packs the values into the
 * fragment arguments and keeps the callback in a field. onCreateDialog then inflates the binding,
 * wires the close button and fills the views from those arguments. It finally wraps the root view
 * in a themed AlertDialog. A dismissal notifies the callback.
 */
package o

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belsarel.live.R
import com.belsarel.live.datamodel.LiveRankingsUser
import java.text.DecimalFormat

class CongratulationDialog : DialogFragment() {

    /**
     * Set only by show and not stored in the arguments, so it is null unless show supplied one.
     */
    private var listener: WinnerCallback? = null

    /**
     * Created in onCreateDialog and cleared in onDestroyView, so every use goes through safe calls
     * and does nothing once cleared.
     */
    private var binding: CongratulationBinding? = null

    /**
     * {@inheritDoc}
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = CongratulationBinding.inflate(LayoutInflater.from(context))
        // With cancelling off, back presses and outside taps leave the dialog open, so the close
        // button's dismiss is the way to close it.
        isCancelable = false
        setupCloseButton()

        bindViews()

        val dialogContextThemeWrapper = ContextThemeWrapper(
            requireContext(),
            R.style.LiveRankingWideDialog
        )

        return AlertDialog.Builder(dialogContextThemeWrapper, R.style.LiveRankingWideDialog)
            .setView(binding?.root)
            .create()
    }

    private fun setupCloseButton() {
        binding?.closeTextView?.run {
            setClickAction(this) {
                dismiss()
            }
        }
    }

    private fun bindViews() {
        userArgument()?.also { user ->
            binding?.avatarImageView?.run {
                loadImage(this, user.profilePictureUrl)
            }

            binding?.usernameTextView?.text = user.username
            binding?.usernameTextView?.run {
                styleUsername(this, user)
            }
        }

        binding?.rankTextView?.text = getString(R.string.live_congratulation_rank, getRank())
        binding?.awardNameTextView?.text = awardName()
        // Groups thousands, so 1234567 shows as 1,234,567 in an English locale; a missing gem
        // count shows 0.
        binding?.awardGemTextView?.text = DecimalFormat("#,###").format(gemCount())
        binding?.gemFrameLayout?.run {
            animateImage(this)
        }
        binding?.closeTextView?.run {
            animateText(this)
        }
    }

    private fun userArgument(): LiveRankingsUser? {
        return arguments?.getParcelable(EXTRA_USER)
    }

    private fun getRank(): Int {
        // When show got a null rank the key is absent, and getInt then returns 0, so the text
        // shows rank 0.
        return arguments?.getInt(EXTRA_RANK) ?: 0
    }

    private fun awardName(): String {
        return arguments?.getString(EXTRA_AWARD_NAME) ?: ""
    }

    private fun gemCount(): Int {
        return arguments?.getInt(EXTRA_AWARD_GEM) ?: 0
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    /**
     * {@inheritDoc}
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Runs on every dismissal and calls nothing when no listener was passed.
        listener?.onConfirmed()
    }

    companion object {
        private val TAG: String = CongratulationDialog::class.java.simpleName

        private const val EXTRA_USER = "EXTRA_USER"
        private const val EXTRA_RANK = "EXTRA_RANK"
        private const val EXTRA_AWARD_NAME = "EXTRA_AWARD_NAME"
        private const val EXTRA_AWARD_GEM = "EXTRA_AWARD_GEM"

        fun show(
            fragmentManager: FragmentManager,
            user: LiveRankingsUser,
            rank: Int?,
            awardName: String,
            gem: Int?,
            listener: WinnerCallback?
        ) {
            CongratulationDialog().also { dialog ->
                dialog.listener = listener

                dialog.arguments = Bundle().also {
                    it.putParcelable(EXTRA_USER, user)
                    // A null rank or gem is left out of the bundle, so the readers fall back to 0.
                    rank?.let { rank ->
                        it.putInt(EXTRA_RANK, rank)
                    }
                    it.putString(EXTRA_AWARD_NAME, awardName)
                    gem?.let { gem ->
                        it.putInt(EXTRA_AWARD_GEM, gem)
                    }
                }
            }.show(fragmentManager, TAG)
        }
    }
}
