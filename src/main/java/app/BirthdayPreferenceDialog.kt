/*
 * Shows a bottom sheet offering two birthday formats and reports the user's choice through a
 * callback given at creation. newInstance stores the callback and onCreate applies the bottom
 * sheet style. Once the base class signals that the view is ready, each option gets a click
 * handler. The handler passes the option's shown text and a fixed format key, then dismisses the
 * sheet.
 */
package app

import android.os.Bundle
import com.belsarel.R
import kotlinx.android.synthetic.main.bottomsheet_birthday_preference.*

class BirthdayPreferenceDialog : BaseBottomSheetDialog() {

    // Null until newInstance sets it; without a callback a tap still dismisses the sheet but
    // reports nothing.
    private var callback: ((String, String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle)
    }

    override fun getLayoutId(): Int {
        return R.layout.bottomsheet_birthday_preference
    }

    override fun onViewReady() {
        super.onViewReady()
        setupDateViews()
    }

    private fun setupDateViews() {
        // The first argument is the text as currently displayed, so the caller receives the label
        // text alongside the stable key it should match on.
        binds(tv_show_mont_and_day, {
            callback?.invoke(
                    tv_show_mont_and_day.text.toString(),
                    "month_day"
            )
            dismiss()
        })

        binds(tv_show_full_date, {
            callback?.invoke(
                tv_show_full_date.text.toString(),
                "month_day_year"
            )
            dismiss()
        })
    }


    companion object {
        private val TAG = BirthdayPreferenceDialog::class.java.simpleName

        /**
         * @return a new instance of [BirthdayPreferenceDialog] with a specific [callback]
         */
        fun newInstance(callback: (String, String) -> Unit) = BirthdayPreferenceDialog().apply {
            this.callback = callback
        }

        /**
         * @return the tag of this [BirthdayPreferenceDialog]
         */
        fun getTag() = TAG
    }
}
