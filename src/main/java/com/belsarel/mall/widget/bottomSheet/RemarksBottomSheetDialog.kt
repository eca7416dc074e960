package com.belsarel.mall.widget.bottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import com.belsarel.mall.widget.bottomSheet.adapter.RemarksAdapter
import com.belsarel.mall.widget.bottomSheet.adapter.RemarksModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet listing reasons (for a cancel or a return, or an item's condition) to pick one
 * from; Done is enabled once one is picked and hands it to the callback.
 */
class RemarksBottomSheetDialog : BottomSheetDialogFragment(), RemarksAdapter.RemarkCallbackListener {

    /**
     * Receives the picked reason. Callers implement either form: onRemarkSelected is what the
     * sheet calls, and by default it passes the reason on to onSetRemark.
     */
    interface RemarkCallback {
        fun onRemarkSelected(remark: String) {
            onSetRemark(remark)
        }

        fun onSetRemark(remark: String) {}
    }

    companion object {
        const val TAG = "RemarksBottomSheetDialog"

        fun newInstance(title: String, reasonList: List<String>, callBack: RemarkCallback) =
            RemarksBottomSheetDialog().apply {
                this.title = title
                this.reasonList = reasonList
                this.callBack = callBack
            }
    }

    private var title: String = ""
    private var reasonList: List<String> = emptyList()
    private var callBack: RemarkCallback? = null
    private val remarksAdapter = RemarksAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.bottom_sheet_remarks_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_title).text = title
        remarksAdapter.submit(reasonList.map { RemarksModel(it, false) })
        view.findViewById<RecyclerView>(R.id.rv_remarks).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = remarksAdapter
        }
        view.findViewById<TextView>(R.id.tv_done).apply {
            isEnabled = false
            setOnClickListener {
                remarksAdapter.getSelectedItem()?.let { callBack?.onRemarkSelected(it.remarks) }
                dismiss()
            }
        }
    }

    override fun isSelected() {
        view?.findViewById<TextView>(R.id.tv_done)?.isEnabled = remarksAdapter.hasSelected()
    }
}
