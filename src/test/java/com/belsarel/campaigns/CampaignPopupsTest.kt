package com.belsarel.campaigns

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import o.GoldenTicketDialog
import o.LaunchUnavailablePopUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The campaign pop-ups: a golden-ticket notification's dialog (an absent title hides; the button answers once and closes)
// and the launch error (the server's reason, else the default one; only its close button dismisses it).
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
}
