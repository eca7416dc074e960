/*
 * Builds and shows AlertDialogs and hands the user's choice to a callback. simpleDialog shows a
 * message with up to three buttons. showYearPickerDialog lists a range of years in a YearAdapter,
 * scrolls to the selected year, mirrors each pick in a title, and returns the picked year on OK.
 */
package com.belsarel.mall.widget.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.core_lib.R
import yearpicker.YearAdapter
import yearpicker.YearModel
import java.util.Calendar

object DialogManager {

    fun simpleDialog(
        context: Context,
        title: String? = null,
        msg: String,
        negativeText: String? = null,
        neutralText: String? = null,
        positiveText: String? = null,
        onClickCallback: (which: Int) -> Unit
    ) {
        // The positive and neutral buttons share this listener, so the callback gets the
        // DialogInterface button constant to tell them apart.
        val clickListener = DialogInterface.OnClickListener { _, which ->
            onClickCallback.invoke(which)
        }
        // The negative button only dismisses the dialog and never reaches onClickCallback.
        val cancelListener = DialogInterface.OnClickListener { _, _ -> }
        val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .apply {
                // Back presses and outside taps are ignored, so only a button press dismisses it.
                setCancelable(false)
                title?.let { setTitle(it) }
                setMessage(msg)
                positiveText?.let { setPositiveButton(it, clickListener) }
                // Unlike the other buttons, the neutral one is skipped for an empty string as well
                // as for null.
                if (neutralText.isNullOrEmpty().not()) setNeutralButton(neutralText, clickListener)
                negativeText?.let { setNegativeButton(it, cancelListener) }
            }
        builder.create().apply {
            if (this.isShowing.not()) {
                show()
            }
        }
    }

    fun showYearPickerDialog(
        context: Context,
        selectedYear: Int = Calendar.getInstance().get(Calendar.YEAR),
        minYear: Int = Calendar.getInstance().get(Calendar.YEAR),
        maxYear: Int = (Calendar.getInstance().get(Calendar.YEAR) + 1),
        yearCallBack: (
            year: Int
        ) -> Unit
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.custom_year_picker_layout, null, false)
        val list = arrayListOf<YearModel>()
        // Adds one entry per year with both ends included. With the defaults and current year Y,
        // the list holds Y and Y+1, and if minYear exceeds maxYear it is empty.
        for (i in minYear..maxYear) {
            list.add(
                YearModel(
                    year = i
                )
            )
        }

        val yearListRV = view.findViewById<RecyclerView>(R.id.rv_year_list)
        val yearTitleTV = view.findViewById<TextView>(R.id.tv_year_title)
        yearTitleTV.text = selectedYear.toString()
        val manager = LinearLayoutManager(context)

        // A pick only updates the title; the year is read back from the adapter when OK is
        // pressed.
        val yearAdapter = YearAdapter(object : YearAdapter.OnYearSelectedListener {
            override fun onYearSelected(
                item: YearModel,
                position: Int
            ) {
                yearTitleTV.text = item.year.toString()
            }
        })

        yearListRV.layoutManager = manager
        yearListRV.adapter = yearAdapter

        // SNAP_TO_START stops the scroll with the target row at the top rather than just bringing
        // it into view.
        val smoothScroller: LinearSmoothScroller =
            object : LinearSmoothScroller(context) {
                public override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START
                }
            }
        yearAdapter.submitList(list)
        yearAdapter.setSelectedYear(selectedYear)

        smoothScroller.targetPosition = yearAdapter.getSelectedPosition()
        manager.startSmoothScroll(smoothScroller)

        val builder = AlertDialog.Builder(context)
        builder.setView(view)
        // Falls back to selectedYear when the adapter reports no selected item.
        builder.setPositiveButton("OK") { _, _ ->
            yearCallBack(yearAdapter.getSelectedItem()?.year ?: selectedYear)
        }
        builder.setNegativeButton("Cancel") { _, _ ->
        }
        val dialog = builder.create()
        dialog.show()
        // Copies the shown window's attributes so that only width and height change, letting the
        // dialog wrap its content.
        val lp = WindowManager.LayoutParams()
        val window = dialog.window
        lp.copyFrom(window!!.attributes)
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp
    }
}
