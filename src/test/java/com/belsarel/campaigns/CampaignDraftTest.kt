package com.belsarel.campaigns

import android.os.Parcel
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.CampaignPost
import com.belsarel.campaigns.datamodel.CampaignSectionType
import com.belsarel.campaigns.datamodel.CampaignStatus
import com.belsarel.campaigns.datamodel.MinBudget
import com.belsarel.campaigns.datamodel.User
import com.belsarel.campaigns.datamodel.isEditable
import o.DateParser
import o.toCampaignStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CampaignDraftTest {

    @Test
    fun newDraftHasPlaceholderOwnerTwoDaysAndRegularMinimum() {
        val draft = Campaign.create(CampaignSectionType.EXISTING_SECTION)
        assertEquals(-1L, draft.owner.id)
        assertEquals(CampaignStatus.CreateAds, draft.status.toCampaignStatus())
        val days = (DateParser.parse(draft.endDatetime).time - DateParser.parse(draft.startDatetime).time) / 86_400_000.0
        assertEquals(2.0, days, 0.01)
        assertEquals(17, draft.goldId!!.length)
        assertEquals(MinBudget.CONTENT_EXISTING_SECTION_REGULAR.amount, draft.minBudget)
        draft.targetUsersFollowers = listOf(User(id = 7))
        assertEquals(MinBudget.CONTENT_REGULAR_OR_FOLLOW_WITH_TARGET_USER.amount, draft.minBudget)
    }

    @Test
    fun draftSurvivesParcelWithOwnerAndPosts() {
        val draft = Campaign.create(CampaignSectionType.OWN_SECTION, posts = listOf(CampaignPost(id = 42, title = "mine")))
        val parcel = Parcel.obtain()
        draft.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val back = Campaign.CREATOR.createFromParcel(parcel)
        assertEquals(draft, back)
        assertEquals("mine", back.posts.single().title)
    }

    @Test
    fun statusTextMapsIgnoringCaseAndUnknownIsLocked() {
        assertEquals(CampaignStatus.PausedSystem, "PAUSED_SYSTEM".toCampaignStatus())
        assertEquals(CampaignStatus.Unknown, "launched".toCampaignStatus())
        assertEquals(CampaignStatus.Unknown, (null as String?).toCampaignStatus())
        assertFalse(CampaignStatus.Unknown.isEditable())
    }
}
