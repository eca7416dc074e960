/*
 * Shows a bottom sheet with a radio group and an apply button. On apply, it reads the checked
 * option's label and the sheet's title, joins them into one remark string, and hands that to the
 * callback. It then dismisses itself. The callback lives only in a field that newInstance sets,
 * not in the fragment's arguments.
 */
package com.belsarel.mall.ui.grocery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belsarel.mall.R

import util.TLog

/**
 * Bottom sheet for choosing an option for an unavailable grocery item.
 */
class UnavailableOptionBottomSheet : BottomSheetDialogFragment() {

    interface ActionCallback {
        fun onOptionSelected(remark: String)
    }

    private var callback: ActionCallback? = null
    private lateinit var selectedRadioButton: RadioButton

    companion object {

        val TAG: String = UnavailableOptionBottomSheet::class.java.simpleName

        fun newInstance(callback: ActionCallback? = null) =
            UnavailableOptionBottomSheet().apply {
                this.callback = callback
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here because onCreate runs before the dialog is built. Setting
        // it later would not affect the dialog that is already created.
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.bottom_sheet_grocery_unavailable_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListener(view)
    }

    private fun setListener(view: View) {

        // The checked button is found at tap time, from the id the radio group reports as checked,
        // so the remark always reflects the final choice.
        requireView().findViewById<TextView>(R.id.btn_apply).setOnClickListener {
            selectedRadioButton =
                view.findViewById(requireView().findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId)
            val radioButton = selectedRadioButton.text.toString()
            // Colons in the title become commas, and the lowercased option label is appended after
            // a space. For example, a title of "Not available:" with the option "Replace" gives
            // "Not available, replace".
            val description = requireView().findViewById<TextView>(R.id.tv_title).text
            TLog.getInstance().d(
                TAG,
                "radioSelected: $description $radioButton"
            )

            // send result to any listener
            callback?.onOptionSelected(description.toString().replace(":", ",") +
                    " ${radioButton.toLowerCase()}")

            // The sheet closes only after the callback has received the remark.
            dismiss()
        }
    }
}
