/*
 * Shows a dialog that inflates a data-bound layout and closes when its close button is tapped. On
 * start it sizes its window to the display width minus a fixed margin, with the height wrapping
 * the content and a transparent window background. Callers open it through the companion's show,
 * which tags the fragment with a fixed string.
 */
package o

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belsarel.campaigns.R

class AdDurationPopup : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding: CampaignDialogAdDurationBinding = DataBindingUtil.inflate(
            inflater, R.layout.campaign_dialog_ad_duration, container, false
        )
        binding.closeButton.setOnClickListener {
            dismiss()
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The context is cast to Activity without a check, so the fragment must be attached to an
        // Activity to read the display size.
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        dialog?.window?.setLayout(
            displayMetrics.widthPixels -
                    resources.getDimensionPixelSize(R.dimen.dimen_32),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A transparent window background keeps the default dialog frame colour from showing
        // around the inflated layout.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /* Inner Class */
    companion object {
        @Suppress("Unused")
        private const val TAG = "AdDurationPopup"

        fun getTag(): String {
            return TAG
        }

        /**
         * A null manager is ignored, and every call creates a new instance, so repeated calls can
         * stack several dialogs under the same tag.
         */
        fun show(manager: FragmentManager?) {
            manager?.let {
                AdDurationPopup().show(it, getTag())
            }
        }
    }
}
