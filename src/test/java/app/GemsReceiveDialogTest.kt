package app

import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belsarel.R
import com.belsarel.core_lib.model.User
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// Receiving gems: the wallet QR of the user (their id), their name to copy; no user, no QR.
@RunWith(RobolectricTestRunner::class)
class GemsReceiveDialogTest {

    private fun open(user: User): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        GemsReceiveDialog.show(activity.supportFragmentManager, user)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun showsTheUsersQrAndCopiesTheirNameAndRefusesAnUnknownUser() {
        val activity = open(User(id = 7L, username = "maria"))
        val view = (activity.supportFragmentManager.findFragmentByTag(GemsReceiveDialog.TAG) as GemsReceiveDialog).requireView()
        assertEquals("maria", view.findViewById<TextView>(R.id.nameTXT).text.toString())
        val qr = (view.findViewById<ImageView>(R.id.barcodeIV).drawable as BitmapDrawable).bitmap
        assertEquals(300, qr.width)
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        assertEquals("7", QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))).text)

        view.findViewById<ImageView>(R.id.copyBTN).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("maria", clipboard.primaryClip!!.getItemAt(0).text.toString())

        val refusing = open(User(id = 0L, username = "nobody"))
        shadowOf(Looper.getMainLooper()).idle()
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_message)
        assertEquals("User not found", toast.text.toString())
        assertTrue(refusing.supportFragmentManager.findFragmentByTag(GemsReceiveDialog.TAG) == null)
    }
}
