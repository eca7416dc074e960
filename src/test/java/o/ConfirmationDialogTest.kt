package o

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belsarel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The shared confirmation dialog: shows what the caller set, hides what it left empty, and confirming closes it and runs the action.
@RunWith(RobolectricTestRunner::class)
class ConfirmationDialogTest {

    @Test
    fun confirmClosesAndRunsTheAction() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var confirmed = 0
        val dialog = ConfirmationDialog.newInstance()
        dialog.setTitle("Delete this post?")
        dialog.setPositiveText("Delete")
        dialog.showNegativeButton = false
        dialog.setOnConfirm { confirmed++ }
        dialog.show(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        val view = dialog.requireView()
        assertEquals("Delete this post?", view.findViewById<TextView>(R.id.titleTextView).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.descriptionTextView).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.negativeTextView).visibility)
        view.findViewById<TextView>(R.id.positiveTextView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, confirmed)
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }
}
