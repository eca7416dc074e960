package com.belsarel.campaigns

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import org.robolectric.RuntimeEnvironment
import o.CampaignButtonBinding
import o.CampaignPopupRewardReceivedBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Campaign layouts inflate through the module's DataBinderMapperImpl; the user-group button shows its label and highlight.
@RunWith(RobolectricTestRunner::class)
class CampaignBindingsTest {

    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun rewardPopupInflatesThroughTheMapper() {
        val binding = DataBindingUtil.inflate<CampaignPopupRewardReceivedBinding>(inflater, R.layout.campaign_popup_reward_received, null, false)
        assertNotNull(binding.tvTitle)
        assertNotNull(binding.civAvatar)
    }

    @Test
    fun userGroupButtonShowsLabelAndAccentOnlyWhenHighlighted() {
        val binding = DataBindingUtil.inflate<CampaignButtonBinding>(inflater, R.layout.campaign_item_user_category, null, false)
        val root = binding.root as FrameLayout
        binding.setLabel("Followers")
        binding.setHighlighted(false)
        binding.executePendingBindings()
        assertEquals("Followers", (root.getChildAt(0) as TextView).text.toString())
        assertEquals(View.GONE, root.getChildAt(1).visibility)
        binding.setHighlighted(true)
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, root.getChildAt(1).visibility)
    }
}
