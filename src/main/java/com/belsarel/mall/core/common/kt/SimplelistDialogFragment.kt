/*
 * Shows SimpleItemData choices as a full-screen, translucent dialog with a vertical, divided list
 * and reports the tapped item through a callback. The list and the callback are plain properties
 * whose setters forward to one lazily built adapter, so they may be set before or after the view
 * exists. Tapping the root layout closes the dialog.
 */
package com.belsarel.mall.core.common.kt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belsarel.mall.R

class SimplelistDialogFragment : DialogFragment() {


    var onDropDownItemClickListener: ((Int, String) -> Unit)? = null
        set(value) {

            field = value

            // Reading adapter here runs the lazy initializer if needed; since field is already
            // set, the new adapter starts with this callback.
            adapter.onItemClickListener = value
        }

    var itemsList: List<SimpleItemData> = emptyList()
        set(value) {

            field = value

            adapter.itemsList = value
            // The adapter does no diffing, so every row is rebound against the new list.
            adapter.notifyDataSetChanged()

        }

    /**
     * Lazy creation lets the setters run before onViewCreated; the initializer reads whatever list
     * and callback are set at that moment.
     */
    private val adapter: SimpleItemsListAdapter by lazy{

        SimpleItemsListAdapter(itemsList, onDropDownItemClickListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.lykashop_simplelist_dialog_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

        // Uses the dialog's window, so it runs here, after the dialog exists.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation

        // to set fullscreen
        dialog?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        val lm = LinearLayoutManager(context)


        requireView().findViewById<RecyclerView>(R.id.rv_options).layoutManager = lm


        // adding the divider
        val divider = DividerItemDecoration(context,
                lm.orientation)

        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.lykashop_list_divider)

        // Throws if the divider drawable cannot be loaded.
        divider.setDrawable(drawable!!)


        requireView().findViewById<RecyclerView>(R.id.rv_options).addItemDecoration(divider)

        // Rows set their own click listeners and consume their taps, so only taps outside them
        // reach this dismiss handler.
        requireView().findViewById<ConstraintLayout>(R.id.cl_parent).setOnClickListener {
            this.dismiss()
        }

        requireView().findViewById<RecyclerView>(R.id.rv_options).adapter = adapter


    }


    companion object {

        @JvmStatic
        fun newInstance(): SimplelistDialogFragment {

            return SimplelistDialogFragment().apply {

                // setStyle must be called before the dialog is created, which is why the factory
                // applies it.
                setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)

            }
        }
    }


}
