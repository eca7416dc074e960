package com.belsarel.campaigns

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.CampaignFollowPromotedProfilePopup
import app.CampaignSettings
import app.GoldenGemInsufficientPopUp
import common.GoldenGemFollowAnimationDialog
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.campaigns.ui.popups.CampaignFilterData
import o.CampaignFilterMenuDialog
import o.FollowPromotedProfileDialog
import o.FollowRewardReceivedDialog
import o.RemoteConfig
import o.GoldenTicketDialog
import o.LaunchUnavailablePopUp
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The campaign pop-ups: a golden-ticket notification's dialog (an absent title hides; the button answers once and closes),
// the launch error (the server's reason, else the default one; only its close button dismisses it), too few gems (buying
// offered only where the settings allow it; recreated, it closes), following a promoted profile (the reward button hands on the checkbox and
// closes), the reward's animation (it plays at once; a tap on its background closes it), the reward for it (okay closes it, then answers; recreated, it and the promoted profile's dialog close), an ad-credit top-up's budget details (deductions signed unless zero; recreated, they close) and the campaign list's filter menu (a tap marks the filter, hands on its position and name, and closes the menu).
@RunWith(RobolectricTestRunner::class)
class CampaignPopupsTest {

    @Test
    fun viewingTheAdConfirmsAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val answers = mutableListOf<String>()
        GoldenTicketDialog.show(activity.supportFragmentManager, content = "Rate this post to win gems", buttonText = "View ad",
            callback = object : GoldenTicketDialog.Callback {
                override fun onConfirm() { answers += "confirm" }
                override fun onClose() { answers += "close" }
            })
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("CampaignGoldenTicketDialog") as DialogFragment
        val root = dialog.requireView()
        assertEquals(View.GONE, root.findViewById<TextView>(com.belsarel.R.id.titleTextView).visibility)
        assertEquals("Rate this post to win gems", root.findViewById<TextView>(com.belsarel.R.id.contentTextView).text.toString())
        root.findViewById<TextView>(com.belsarel.R.id.buttonTextView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("confirm"), answers)
        assertNull(activity.supportFragmentManager.findFragmentByTag("CampaignGoldenTicketDialog"))
    }

    @Test
    fun launchErrorShowsTheDefaultReasonAndClosesOnlyByItsButton() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        LaunchUnavailablePopUp.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        val popup = activity.supportFragmentManager.findFragmentByTag(LaunchUnavailablePopUp.TAG) as DialogFragment
        assertEquals("Launch unavailable desc", popup.requireView().findViewById<TextView>(com.belsarel.R.id.descriptionTextView).text.toString())
        popup.dialog!!.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(popup.dialog!!.isShowing)
        popup.requireView().findViewById<View>(com.belsarel.R.id.closeImageView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag(LaunchUnavailablePopUp.TAG))
    }

    @Test
    fun theRewardButtonHandsOnTheCheckboxAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val answers = mutableListOf<Boolean>()
        FollowPromotedProfileDialog.show(activity.supportFragmentManager, "1500", "kapetindahan") { answers += it }
        shadowOf(Looper.getMainLooper()).idle()
        val root = (activity.supportFragmentManager.findFragmentByTag(FollowPromotedProfileDialog.TAG) as DialogFragment).requireView()
        assertTrue(root.findViewById<TextView>(com.belsarel.R.id.whenFollowTextView).text.endsWith("kapetindahan"))
        root.findViewById<View>(com.belsarel.R.id.followCheckBox).performClick()
        root.findViewById<View>(com.belsarel.R.id.followRewardButtonParentLinearLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true), answers)
        assertNull(activity.supportFragmentManager.findFragmentByTag(FollowPromotedProfileDialog.TAG))
    }

    @Test
    fun theFollowRewardAnimationPlaysAndItsBackgroundClosesIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        GoldenGemFollowAnimationDialog.show(activity.supportFragmentManager, 5.0, "kapetindahan")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(GoldenGemFollowAnimationDialog.tag()) as DialogFragment
        val root = dialog.requireView()
        assertEquals(View.VISIBLE, root.findViewById<View>(com.belsarel.R.id.animation).visibility)
        root.findViewById<View>(com.belsarel.R.id.backgroundFrameLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag(GoldenGemFollowAnimationDialog.tag()))
    }

    @Test
    fun followRewardNamesTheFollowedAccountAndOkayCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var okays = 0
        FollowRewardReceivedDialog.show(activity.supportFragmentManager, "5 gems", "kapetindahan") { okays++ }
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(FollowRewardReceivedDialog.TAG) as DialogFragment
        val root = dialog.requireView()
        assertEquals("5 gems", root.findViewById<TextView>(com.belsarel.R.id.titleTextView).text.toString())
        assertEquals("You got gems for following kapetindahan", root.findViewById<TextView>(com.belsarel.R.id.messageTextView).text.toString())
        root.findViewById<View>(com.belsarel.R.id.okayFraFrameLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, okays)
        assertNull(activity.supportFragmentManager.findFragmentByTag(FollowRewardReceivedDialog.TAG))
    }

    @Test
    fun theFollowRewardAndPromotedProfileDialogsCloseWhenRecreated() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        FollowRewardReceivedDialog.show(controller.get().supportFragmentManager, "5 gems", "kapetindahan")
        FollowPromotedProfileDialog.show(controller.get().supportFragmentManager, "1500", "kapetindahan") {}
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().supportFragmentManager.findFragmentByTag(FollowRewardReceivedDialog.TAG) is DialogFragment)

        // Recreated by the system (a rotation), they have lost their texts and callbacks and close.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag(FollowRewardReceivedDialog.TAG))
        assertNull(controller.get().supportFragmentManager.findFragmentByTag(FollowPromotedProfileDialog.TAG))
    }

    // A rotation while the too-few-gems popup is open: the system remakes it from saved state; it has lost its amount and buy callback and closes.
    @Test
    fun theTooFewGemsPopupClosesWhenRecreated() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        GoldenGemInsufficientPopUp.showDialog(controller.get().supportFragmentManager, 1250.5) {}
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().supportFragmentManager.findFragmentByTag(GoldenGemInsufficientPopUp.tag) is DialogFragment)

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag(GoldenGemInsufficientPopUp.tag))
    }

    @Test
    fun budgetDetailsSignTheDeductionsUnlessZero() {
        // The date is shown in the device's zone: UTC here, and the run's own zone again for the tests after this one.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
            val activity = controller.get()
            CampaignFollowPromotedProfilePopup.show(activity.supportFragmentManager, 1500, 12345, 500, 0, 1000, "2026-03-14T14:05:00.000Z", "PH")
            shadowOf(Looper.getMainLooper()).idle()
            val popup = activity.supportFragmentManager.findFragmentByTag(CampaignFollowPromotedProfilePopup.TAG) as DialogFragment
            val root = popup.requireView()
            fun text(id: Int) = root.findViewById<TextView>(id).text.toString()
            assertEquals("+1,500.00", text(com.belsarel.R.id.additionalBudgetTextView))
            assertEquals("+12,345", text(com.belsarel.R.id.estimatedEngagementTextView))
            assertEquals("-500.00", text(com.belsarel.R.id.adCreditsTextView))
            assertEquals("0.00", text(com.belsarel.R.id.gemAmountTextView))
            assertEquals("1,000.00", text(com.belsarel.R.id.totalTextView))
            assertEquals("03/14/2026 2:05 PM", text(com.belsarel.R.id.transactionDateTextView))
            root.findViewById<View>(com.belsarel.R.id.closeImageView).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(activity.supportFragmentManager.findFragmentByTag(CampaignFollowPromotedProfilePopup.TAG))

            // Recreated by the system (a rotation), the details have lost their values and close.
            CampaignFollowPromotedProfilePopup.show(activity.supportFragmentManager, 1500, 12345, 500, 0, 1000, "2026-03-14T14:05:00.000Z", "PH")
            shadowOf(Looper.getMainLooper()).idle()
            controller.recreate()
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(controller.get().supportFragmentManager.findFragmentByTag(CampaignFollowPromotedProfilePopup.TAG))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun tooFewGemsOffersBuyingOnlyWhereAllowed() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        GoldenGemInsufficientPopUp.showDialog(activity.supportFragmentManager, 1250.5) {}
        shadowOf(Looper.getMainLooper()).idle()
        var popup = activity.supportFragmentManager.findFragmentByTag(GoldenGemInsufficientPopUp.tag) as DialogFragment
        assertEquals("1,250.50", popup.requireView().findViewById<TextView>(com.belsarel.R.id.amountTextView).text.toString())
        assertEquals(View.GONE, popup.requireView().findViewById<View>(com.belsarel.R.id.buyGemImageView).visibility)
        popup.requireView().findViewById<View>(com.belsarel.R.id.closeImageView).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        RemoteConfig.campaignSettings = CampaignSettings(buyGemVisibility = "ALLOW")
        var buys = 0
        GoldenGemInsufficientPopUp.showDialog(activity.supportFragmentManager, 10.0) { buys++ }
        shadowOf(Looper.getMainLooper()).idle()
        popup = activity.supportFragmentManager.findFragmentByTag(GoldenGemInsufficientPopUp.tag) as DialogFragment
        popup.requireView().findViewById<View>(com.belsarel.R.id.buyGemImageView).performClick()
        RemoteConfig.campaignSettings = null
        assertEquals(1, buys)
    }

    @Test
    fun aChosenFilterIsHandedOnAndTheMenuCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val chosen = mutableListOf<Pair<Int, String>>()
        val filters = listOf(CampaignFilterData(0, "All", true), CampaignFilterData(1, "Active"), CampaignFilterData(2, "Draft"))
        val menu = CampaignFilterMenuDialog { position, name -> chosen += position to name }
        menu.setFilters(filters)
        menu.showIn(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val list = menu.requireView().findViewById<RecyclerView>(com.belsarel.R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        assertEquals("Draft", list.getChildAt(2).findViewById<TextView>(com.belsarel.R.id.nameText).text.toString())
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1 to "Active"), chosen)
        assertEquals(listOf(false, true, false), filters.map { it.isSelected })
        assertNull(activity.supportFragmentManager.findFragmentByTag("CampaignFilterMenuBottomSheetDialog"))
    }
}
