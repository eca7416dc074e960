package o

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belsarel.R
import com.belsarel.android.wallet.model.BankDetails
import com.belsarel.android.wallet.model.BuyGemsPaymentOptions
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// Paying for gems by bank deposit: the dialog shows the bank's account to copy; confirming needs a screenshot of the deposit,
// which is picked from the gallery and handed on as a file.
@RunWith(RobolectricTestRunner::class)
class BankDepositProofTest {

    @Test
    fun aDepositIsConfirmedOnlyWithItsScreenshot() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val confirmed = mutableListOf<File>()
        val option = BuyGemsPaymentOptions(name = "Union Bank", bankDetails = BankDetails("Union Bank", "Belsarel Inc", "0012-3456-78"))
        BankDepositDialog.show(activity.supportFragmentManager, option, object : BankDepositDialog.ConfirmationListener {
            override fun onConfirm(screenshot: File) { confirmed += screenshot }
            override fun onCancel() {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(BankDepositDialog.getTag()) as BankDepositDialog
        val view = dialog.requireView()
        assertEquals("0012-3456-78", view.findViewById<TextView>(R.id.tv_account_number).text.toString())

        view.findViewById<LinearLayout>(R.id.ll_copy).performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.toString().contains("0012-3456-78"))

        view.findViewById<TextView>(R.id.tv_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("No screenshot attached", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_message).text.toString())
        assertEquals(emptyList<File>(), confirmed)

        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        view.findViewById<FrameLayout>(R.id.fl_upload_file).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.action)

        val picture = File(activity.cacheDir, "deposit.png")
        picture.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        dialog.onActivityResult(300, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        view.findViewById<TextView>(R.id.tv_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(confirmed.single().isFile)
        assertNull(activity.supportFragmentManager.findFragmentByTag(BankDepositDialog.getTag()))
    }
}
