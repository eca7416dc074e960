/*
 * Shows a bottom sheet listing a live stream's viewers, paged from a view model, and reports the
 * tapped viewer to a caller-supplied callback. The companion `show` stores the stream id and
 * callback in fields before showing the fragment. `onCreateView` injects dependencies, binds the
 * list to the view model's paged data and maps its load state onto four overlay layouts.
 * `onCreateDialog` expands the sheet once it appears.
 */
package com.belsarel.live.ui.viewerlist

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
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belsarel.commons.model.UserInfo
import com.belsarel.live.R
import javax.inject.Inject
import o.LiveStreamManager
import common.LoadState
import o.LiveViewerAdapter
import databinding.ViewerListDialogBinding
import o.LiveViewerViewModel
import o.ViewerListViewModelFactory
import app.setOnClick

class ViewerListDialog: BottomSheetDialogFragment() {

    private var streamId: String? = null

    private var onViewerSelected: ((UserInfo) -> Unit)? = null

    private var dialogFragmentManager: FragmentManager? = null

    @Inject
    lateinit var viewerListViewModelFactory: ViewerListViewModelFactory

    /**
     * On a row tap the sheet is dismissed first, then the item is wrapped in `UserInfo` and passed
     * to the callback; with no callback set the tap only dismisses.
     */
    private val adapter = LiveViewerAdapter {
        dismiss()
        onViewerSelected?.invoke(UserInfo(it))
    }

    /**
     * Lazy, so the factory is first read after `inject` has run in `onCreateView`; reading it
     * earlier would throw because the factory is `lateinit`.
     */
    private val viewModel: LiveViewerViewModel by lazy {
        ViewModelProvider(this, viewerListViewModelFactory).get(LiveViewerViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must run before any use of `viewModel`, which needs the injected factory.
        LiveStreamManager.getComponent().inject(this)

        val binding = DataBindingUtil.inflate<ViewerListDialogBinding>(
            inflater, R.layout.viewer_list_dialog,
            container, false)
        val displayMetrics: DisplayMetrics = DisplayMetrics()

        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)

        val sheetBehaviorRequestList = BottomSheetBehavior.from(binding.bottomSheetLayout)

        // The peek height is set to the full screen height, so even the collapsed state shows the
        // whole sheet.
        sheetBehaviorRequestList.peekHeight = displayMetrics.heightPixels

        binding.recyclerView.adapter = adapter

        // With no stream id set, `loadStream` is never called.
        streamId?.let {
            viewModel.loadStream(it)
        }

        // `getPagedList` can return null, in which case no list is observed and the adapter stays
        // empty.
        viewModel.getPagedList()?.observe(this) {
            adapter.submitList(it)
        }

        // Retry invalidates the data source so the paged list reloads.
        binding.errorRetryLayout.setOnClick {
            viewModel.invalidateDataSource()
        }

        viewModel.getState().observe(this) {
            updateLoadState(binding, it)
        }

        binding.close.setOnClick {
            dismiss()
        }

        return binding.root
    }

    /**
     * Each overlay is visible only for its matching state and hidden otherwise. For example, EMPTY
     * shows only the empty layout, while null or any unlisted state hides all four.
     */
    private fun updateLoadState(
        binding: ViewerListDialogBinding,
        loadState: LoadState?,
    ) {
        binding.loadingFrameLayout.visibility =
            if (loadState == LoadState.RUNNING) {
                View.VISIBLE
            } else View.GONE

        binding.emptyListConstraintLayout.visibility =
            if (loadState == LoadState.EMPTY) {
                View.VISIBLE
            } else View.GONE

        binding.errorConstraintLayout.visibility =
            if (loadState == LoadState.FAILED) {
                View.VISIBLE
            } else View.GONE

        binding.initialLoadingConstraintLayout.visibility =
            if (loadState == LoadState.INITIAL_RUNNING) {
                View.VISIBLE
            } else View.GONE
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Expand the sheet fully once the dialog is shown
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet)


            // If the sheet container isn't found, the sheet keeps its default state.
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun getTheme(): Int = R.style.LiveRequestBottomSheetStyle

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * The values are set straight on the new instance's fields rather than passed as fragment
         * arguments, then the dialog is shown under a fixed tag.
         */
        fun show(
            dialogFragmentManager: FragmentManager,
            streamId: String,
            onViewerSelected: ((UserInfo) -> Unit)?) {

            return ViewerListDialog().apply {
                this.streamId = streamId
                this.onViewerSelected = onViewerSelected
                this.dialogFragmentManager = dialogFragmentManager

            }.show(dialogFragmentManager, "LIVE_VIEWER_LIST_DIALOG")
        }

    }
}
