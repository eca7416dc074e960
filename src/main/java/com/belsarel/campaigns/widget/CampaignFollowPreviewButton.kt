/*
 * A frame layout that inflates its own follow-button binding as a child and lets callers set the
 * label text and the flag image in one call.
 */
package com.belsarel.campaigns.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import o.CampaignPreviewFollowButtonBinding
import o.load

class CampaignFollowPreviewButton @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(ctx, attrs, defStyle) {
    private val binding = CampaignPreviewFollowButtonBinding.inflate(LayoutInflater.from(ctx), this)

    companion object {
        private const val TAG = "CampaignFollowPreviewButton"
    }

    /**
     * Both views are set on every call, so calling it without a flag still passes null to load.
     */
    fun setBadge(badge: String, flagUrl: String? = null) {
        binding.followLabelTextView.text = badge
        binding.followButtonCountryImageView.load(flagUrl)
    }
}
