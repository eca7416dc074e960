/*
 * A FrameLayout that inflates a layout holding a country-flag image and a text label. The XML
 * attributes walletCountryFlag and textLabel pass through the same public setters that callers use
 * at runtime. Each setter stores the value and pushes it into the bound view.
 */
package com.belsarel.ultrarate.widget.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.belsarel.ultrarate.R
import common.UltraRateButtonBinding
import o.load

class UltraRateButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: UltraRateButtonBinding

    private var walletCountryFlag: String? = null
    private var textLabel: String? = null

    init {
        // The binding is inflated before attributes are read, because both setters write into its
        // views.
        binding = UltraRateButtonBinding.inflate(LayoutInflater.from(context), this)
        // A view built in code has no attrs, so the flag and the label keep whatever the inflated
        // layout defines.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UltraRateButton)
            if (typedArray.hasValue(R.styleable.UltraRateButton_walletCountryFlag)) {
                val walletCountryFlag = typedArray.getString(R.styleable.UltraRateButton_walletCountryFlag)
                setWalletCountryFlag(walletCountryFlag)
            }
            if (typedArray.hasValue(R.styleable.UltraRateButton_textLabel)) {
                val textLabel = typedArray.getString(R.styleable.UltraRateButton_textLabel)
                setTextLabel(textLabel)
            }
        }
    }

    companion object {
        private val TAG: String = UltraRateButton::class.java.simpleName
    }

    fun setWalletCountryFlag(walletCountryFlag: String?) {
        this.walletCountryFlag = walletCountryFlag
        // The value is handed to load even when it is null.
        binding.countryFlagImageView.load(walletCountryFlag)
    }

    fun setTextLabel(textLabel: String?) {
        this.textLabel = textLabel
        // A null label clears the stored field but leaves the previously shown text in place.
        textLabel?.let {
            binding.textLabel.text = textLabel
        }
    }
}
