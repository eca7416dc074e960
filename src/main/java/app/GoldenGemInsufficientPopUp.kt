/*
 * Shows a full-screen pop-up with an amount, a country flag, a close button and a buy-gem button
 * that appears only when the buy-gem feature is allowed. Callers go through showDialog, which
 * builds the fragment with the amount and buy callback and shows it under the class tag. The view
 * is inflated in onCreateView and wired in onViewCreated. In onStart the dialog window is made
 * full-screen and non-cancelable.
 */
package app

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.belsarel.campaigns.R

/**
 * Constructor arguments are not saved into the fragment's arguments, so a recreated instance
 * (through the no-arg constructor) has lost them and closes.
 */
class GoldenGemInsufficientPopUp(
    private val amount: Double,
    private val onBuyGemClick: (() -> Unit)?
) : DialogFragment(
) {

    constructor() : this(0.0, null)

    companion object {

        // Fragment tag used by showDialog, taken from the class name, so every instance shares it.
        val tag: String = GoldenGemInsufficientPopUp::class.java.simpleName

        fun showDialog(
            fragmentManager: FragmentManager?,
            amount: Double,
            onBuyGemClick: (() -> Unit)?
        ) {
            // Without a fragment manager nothing is shown and no error is raised.
            fragmentManager ?: return
            GoldenGemInsufficientPopUp(amount, onBuyGemClick)
                .show(fragmentManager, tag)
        }
    }

    private var binding: CampaignPopupInsufficientGemBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system recreates from saved state has lost its amount and onBuyGemClick, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.campaign_popup_insufficient_gem,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CampaignPopupInsufficientGemBinding.bind(view).also {
            it.closeImageView.onClick {
                dismiss()
            }
            it.buyGemImageView.setVisibility(
                if (canBuyGems()) View.VISIBLE else View.GONE
            )
            // Tapping buy only runs the callback, and the dialog stays open unless that callback
            // closes it.
            it.buyGemImageView.onClick {
                onBuyGemClick?.invoke()
            }
            it.amountTextView.text = amount.toDisplayText()
            it.currentCountryImageView.loadCountryFlag()
            binding = it
        }
    }

    private fun canBuyGems(): Boolean {
        val buyGemSetting = AppSettings.get()
        val buyGemState = featureStatusOf(
            buyGemSetting?.buyGemStatus() ?: ""
        )
        // Because this returns an exhaustive when, a new FeatureStatus constant will not compile
        // until it is placed here. Only ALLOW shows the buy button.
        return when (buyGemState) {
            FeatureStatus.UNAVAILABLE,
            FeatureStatus.COMING_SOON,
            FeatureStatus.MAINTENANCE,
            FeatureStatus.HIDDEN,
            -> false

            FeatureStatus.ALLOW,
            -> true
        }
    }

    override fun onStart() {
        super.onStart()
        // Back presses and outside taps no longer close the dialog, so the close icon's dismiss is
        // the close path this code offers.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // This runs in onStart because the dialog's window exists by then. A full-screen,
        // transparent window lets the inflated layout supply the whole visible surface.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
    }
}
