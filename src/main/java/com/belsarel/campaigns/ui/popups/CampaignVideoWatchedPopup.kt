package com.belsarel.campaigns.ui.popups

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import o.CampaignPopupWindowWatchedVideoBinding
import o.format

/** The reward a watched campaign video gives, shown over the post in [parent] until it is tapped. */
class CampaignVideoWatchedPopup {
    companion object {
        fun show(context: Context, parent: ViewGroup, reward: Double, onClose: () -> Unit) {
            val binding = CampaignPopupWindowWatchedVideoBinding.inflate(LayoutInflater.from(context))
            binding.firstText.text = reward.format()
            binding.root.setOnClickListener {
                parent.removeView(binding.root)
                onClose()
            }
            parent.addView(binding.root)
        }
    }
}
