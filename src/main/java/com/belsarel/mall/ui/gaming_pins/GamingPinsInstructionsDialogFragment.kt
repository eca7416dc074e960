/*
 * Shows a non-cancelable dialog with a title and a vertical list of gaming-pin instructions, which
 * only its close icon dismisses. The companion's show() stores the title and list in companion
 * fields, then adds a new instance under TAG. onViewCreated reads those fields once the view
 * exists, so every dialog shows the values from the most recent show() call. onStart sizes the
 * window, because the dialog's window is only ready by then.
 */
package com.belsarel.mall.ui.gaming_pins

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import com.belsarel.mall.ui.digitalgoods.adapter.GamingPinsInstructionAdapterData
import com.belsarel.mall.ui.digitalgoods.adapter.GamingPinsInstructionsAdapter
import com.belsarel.mall.util.extensions.setOnClickWithDebounceListener

class GamingPinsInstructionsDialogFragment : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val root = inflater.inflate(R.layout.fragment_gaming_pins_instructions_dialog, container, false)
        // With this off, the back key and taps outside the dialog do not close it, so the close
        // icon's dismiss() is the only way out in this code.
        isCancelable = false
        return root
    }

    override fun onStart() {
        super.onStart()
        // Full-width, wrap-content window with a transparent background
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set title
        requireView().findViewById<TextView>(R.id.tv_instuctions_title).text = title
        // Set adapter data
        val adapter = GamingPinsInstructionsAdapter()
        // Each onViewCreated works on a freshly inflated RecyclerView, so the divider decoration
        // is added once per view rather than piling up across calls.
        requireView().findViewById<RecyclerView>(R.id.rv_gaming_pins_instuctions).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                ),
            )
        }
        requireView().findViewById<RecyclerView>(R.id.rv_gaming_pins_instuctions).adapter = adapter
        // The list shown is whatever the last show() stored, and the default empty list shows a
        // title with no rows.
        adapter.submitList(instructions)
        // Handle click listener
        requireView().findViewById<ImageView>(R.id.iv_close).apply {
            // The project's debounced click extension wraps the handler. Qualifying dismiss() with
            // the fragment makes it close this dialog rather than resolve against the ImageView
            // receiver of apply.
            this.setOnClickWithDebounceListener {
                this@GamingPinsInstructionsDialogFragment.dismiss()
            }
        }
    }

    companion object {
        /**
         * These are shared by every instance. show() must assign them before any view is created.
         * If the system recreates the fragment in a process where show() never ran, they still
         * hold their empty defaults.
         */
        private var title: String = ""
        private var instructions: List<GamingPinsInstructionAdapterData> = listOf()
        const val TAG = "GamingPinsInstructionsDialogFragment"

        fun show(
            fragmentManager: FragmentManager,
            title: String = "",
            instructions: List<GamingPinsInstructionAdapterData> = listOf(),
        ) {
            // These are assigned before the fragment is created so that onViewCreated, which runs
            // only after the show transaction is committed, finds them set. A second show() before
            // the first dialog's view exists overwrites them for both dialogs.
            this.title = title
            this.instructions = instructions
            // show(fragmentManager, TAG) commits a transaction that adds this dialog, and the
            // dialog can later be found by TAG.
            GamingPinsInstructionsDialogFragment()
                .show(
                    fragmentManager,
                    TAG,
                )
        }
    }
}
