package com.belsarel.campaigns.ui.popups

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import o.CampaignPopupRewardReceivedBinding

/** The reward a post's campaign gave, shown over the post in [parent] until its action is tapped. */
class CampaignRewardsReceivedPopup {
    companion object {
        fun show(context: Context, parent: FrameLayout, amount: String, onDismiss: () -> Unit) {
            val binding = CampaignPopupRewardReceivedBinding.inflate(LayoutInflater.from(context))
            binding.tvTitle.text = amount
            binding.tvAction.setOnClickListener {
                parent.removeView(binding.root)
                onDismiss()
            }
            parent.addView(binding.root)
        }
    }
}
