/*
 * Bottom sheet that lists guests for selection. show() creates it, fills the adapter with the
 * guests and the selection cap and stores the listener before showing, so all of these must be set
 * before the view is created. The search view pushes each text change into adapter.query, and the
 * confirm button passes adapter.getSelectedGuests() to the listener and then dismisses. The peek
 * height is set to the screen height and a show listener expands the sheet, so it opens fully.
 */
package o

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belsarel.live.R
import common.GuestInfo as Requester
import databinding.LiveDialogInviteListBinding

class LiveInviteListDialog : BottomSheetDialogFragment() {

    /**
     * Set only through show(); when it is null, confirming still dismisses but no one receives the
     * selection.
     */
    private var listener: OnRequestsAcceptedListener? = null
    /**
     * Created with the fragment so show() can fill it before any view exists; onCreateView
     * attaches it to the recycler view.
     */
    val adapter = InviteListAdapter()

    interface OnRequestsAcceptedListener {
        /**
         * 选中的观众列表
         */
        fun onAccepted(requesters: List<Requester>)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<LiveDialogInviteListBinding>(inflater, R.layout.live_dialog_invite_list, container, false)

        // 设置为全屏背景
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val bottomSheetBehavior = BottomSheetBehavior.from<View>(binding.bottomSheetLayout)
        // A peek height equal to the display height in pixels makes even the collapsed state cover
        // the whole screen.
        bottomSheetBehavior.peekHeight = displayMetrics.heightPixels
        binding.recyclerView.adapter = adapter

        binding.searchView.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // A null query text is stored as an empty string.
                adapter.query = newText?:""
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens on each text change.
                return false
            }

        })
        binding.confirmBtn.setOnClickListener(this::confirm)

        return binding.root
    }

    private fun confirm(view: View) {
        // With nothing selected the tap is ignored and the sheet stays open.
        if (adapter.selectedIds.isNotEmpty()) {
            listener?.onAccepted(adapter.getSelectedGuests())
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(this::expandBottomSheet)
        return dialog
    }

    private fun expandBottomSheet(dialog: DialogInterface) {
        val d = dialog as BottomSheetDialog
        // Finds the sheet container by the Material library's design_bottom_sheet id; if it is not
        // found, the sheet keeps its default state.
        val layout = d.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        if (layout != null) {
            val behavior = BottomSheetBehavior.from(layout)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun getTheme(): Int {
        return R.style.LiveRequestBottomSheetStyle
    }

    companion object {
        /**
         * maxSelectable is stored on the adapter as maxSelection; the string is the fragment tag
         * used for the transaction.
         */
        fun show(fragmentManager: FragmentManager, requesters: List<Requester>, maxSelectable: Int, onRequestsAcceptedListener: OnRequestsAcceptedListener) {
            val dialog = LiveInviteListDialog()
            dialog.adapter.guests = requesters
            dialog.adapter.maxSelection = maxSelectable
            dialog.listener = onRequestsAcceptedListener
            dialog.show(fragmentManager, "LIVE_REQUEST_JOIN_LIST_DIALOG")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
