package o

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.ultrarate.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Adding gems for an ultra rate: an offered amount or one's own (a bonus gem in twenty, ₱1 a gem); an empty amount is refused.
@RunWith(RobolectricTestRunner::class)
class GemAmountDialogTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(): GemAmountDialogFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = GemAmountDialogFragment()
        dialog.show(activity.supportFragmentManager, "gems")
        idle()
        return dialog
    }

    @Test
    fun pickingAnOfferedAmount() {
        val view = open().requireView()
        val list = view.findViewById<RecyclerView>(R.id.rv_gem_options)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        val third = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("500", third.findViewById<TextView>(R.id.tv_gem_amount).text.toString())
        third.findViewById<LinearLayout>(R.id.ll_adapter_con).performClick()
        idle()
        val button = view.findViewById<Button>(R.id.btn_select_amount)
        assertEquals("Buy 500 GEMs", button.text.toString())
        assertTrue(button.isEnabled)
    }

    @Test
    fun enteringOnesOwnAmount() {
        val dialog = open()
        dialog.requireView().findViewById<LinearLayout>(R.id.ll_enter_amount_btn).performClick()
        idle()
        val custom = dialog.childFragmentManager.fragments.single() as CustomAmountDialogFragment
        val amount = custom.requireView().findViewById<EditText>(R.id.et_gem_amount)
        val confirm = custom.requireView().findViewById<Button>(R.id.btn_confirm_amount)

        confirm.performClick()
        idle()
        assertNotNull(amount.error)
        assertEquals(listOf(custom), dialog.childFragmentManager.fragments)

        amount.setText("300")
        confirm.performClick()
        idle()
        val view = dialog.requireView()
        assertEquals("300", view.findViewById<TextView>(R.id.tv_gem_amount_dialog).text.toString())
        assertEquals("15", view.findViewById<TextView>(R.id.tv_bonus_gem_dialog).text.toString())
        assertEquals("₱300.00", view.findViewById<TextView>(R.id.tv_total_amount_dialog).text.toString())
        assertEquals("Buy 300 GEMs", view.findViewById<Button>(R.id.btn_select_amount).text.toString())
        assertEquals(View.GONE, view.findViewById<LinearLayout>(R.id.ll_enter_amount_btn).visibility)
    }
}
