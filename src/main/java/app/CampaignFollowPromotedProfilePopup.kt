/*
 * Shows a non-cancelable dialog that breaks down an ad credit budget purchase: added budget,
 * estimated engagement, deducted ad credits and gems, total, transaction date and country. The
 * companion show call builds the dialog with these values and adds it under TAG. onCreateView
 * inflates the layout, onViewCreated binds it and fills each text view, and onStart widens the
 * window.
 */
package app

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belsarel.campaigns.R

/**
 * Values come through the constructor, so a dialog the system recreates from saved state has lost
 * them and closes.
 */
class CampaignFollowPromotedProfilePopup(private val budget: Long,
                                         private val estimatedEngagement: Long,
                                         private val adCredits:  Long,
                                         private val gemAmount: Long,
                                         private val total: Long,
                                         private val transactionDate: String,
                                         private val countryCode: String) : DialogFragment() {

    /**
     * The fragment framework recreates dialogs through a no-argument constructor, so this one
     * exists and fills every field with zero or an empty string.
     */
    constructor() : this(0, 0, 0, 0, 0, "", "")

    /**
     * Null until onViewCreated binds the inflated view.
     */
    private var binding: CampaignDialogAdCreditBudgetDetailsBinding? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.campaign_dialog_ad_credit_budget_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            dismiss()
            // Returning here skips binding, so the zero placeholder values are never rendered.
            return
        }

        // Back presses and outside taps no longer close the dialog; only the close icon or a
        // dismiss call does.
        isCancelable=false

        binding = CampaignDialogAdCreditBudgetDetailsBinding.bind(view).apply {

            additionalBudgetTextView.text = "+${formatAmount(budget)}"

            loadCountryFlag(additionalBudgetCountryImageView)
            // The grouping format follows the default locale, e.g. 1234567 becomes +1,234,567 in
            // an English locale.
            estimatedEngagementTextView.text = "+${String.format("%,d", estimatedEngagement)}"
            transactionDateTextView.text = DateFormatter.formatDate(transactionDate)
            adCreditLabelTextView.text = getString(R.string.campaign_ad_credit_lbl, countryCode)

            // Non-zero deductions get a leading minus and zero is shown unsigned, e.g. 500 gives a
            // minus before formatAmount(500) while 0 gives formatAmount(0) alone.
            adCreditsTextView.text = if(adCredits != 0L) "-${formatAmount(adCredits)}"
            else formatAmount(adCredits)

            gemAmountTextView.text = if(gemAmount != 0L) "-${formatAmount(gemAmount)}"
            else formatAmount(gemAmount)

            loadCountryFlag(gemsCountryImageView)
            totalTextView.text = formatAmount(total)
            loadCountryFlag(totalCountryImageView)

            closeImageView.onClick { dismiss() }
        }

    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Full-width window with a transparent background, so only the layout's own background
            // is visible.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object{
        val TAG: String = CampaignFollowPromotedProfilePopup::class.java.simpleName
        fun show(supportFragmentManager: FragmentManager?,
                 budget: Long, estimatedEngagement: Long,
                 adCredits:  Long,
                 gemAmount: Long,
                 total: Long,
                 transactionDate: String,
                 countryCode: String) {
            // A null manager means nothing is shown; TAG names the fragment inside the manager.
            supportFragmentManager?.let {
                CampaignFollowPromotedProfilePopup(
                    budget,
                    estimatedEngagement,
                    adCredits,
                    gemAmount,
                    total,
                    transactionDate,
                    countryCode
                ).show(
                    it,
                    TAG
                )
            }
        }
    }

}
