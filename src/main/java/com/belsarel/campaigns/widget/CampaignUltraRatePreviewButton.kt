/*
 * A frame layout that shows a country flag image and a text label from its own inflated binding.
 * Both values can come from XML styled attributes or be set through the two setters.
 */
package com.belsarel.campaigns.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.belsarel.campaigns.R
import o.CampaignPreviewUltraRateButtonBinding
import o.load

class CampaignUltraRatePreviewButton @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(ctx, attrs, defStyle) {
    private val binding = CampaignPreviewUltraRateButtonBinding.inflate(LayoutInflater.from(ctx), this)

    private var textLabel: String? = null
    private var walletCountryFlag: String? = null

    companion object {
        private const val TAG = "CampaignFollowPreviewButton"
    }

    init {
         // Attributes are read only when the view is inflated from XML; each one is applied only
         // if present, through the same setters used in code.
         if (attrs != null) {
             val array = ctx.obtainStyledAttributes(attrs, R.styleable.CampaignPreviewUltraRateButton)

             if (array.hasValue(R.styleable.CampaignPreviewUltraRateButton_walletCountryFlag)) {
                 setWalletCountryFlag(array.getString(R.styleable.CampaignPreviewUltraRateButton_walletCountryFlag))
             }

             if (array.hasValue(R.styleable.CampaignPreviewUltraRateButton_textLabel)) {
                 setTextLabel(array.getString(R.styleable.CampaignPreviewUltraRateButton_textLabel))
             }
         }
    }

    fun setWalletCountryFlag (walletCountryFlag: String?) {
        this.walletCountryFlag = walletCountryFlag
        // The stored flag string is passed straight to the load extension.
        binding.countryFlagImageView.load(this.walletCountryFlag)
    }

    fun setTextLabel(label: String?) {
        textLabel = label
        // A null label leaves the current text unchanged instead of clearing it.
        textLabel?.let {
            binding.label.text = it
        }
    }
}
