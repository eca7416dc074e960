/*
 * Shows the sticker picker as a bottom sheet dialog and reports the chosen item to a
 * StickerCallback. openDialog creates the fragment, stores the callback and shows it. setupDialog
 * inflates the content and links the sheet's behaviour so that hiding the sheet dismisses the
 * fragment. It also clears the container's background and fills a six-column grid with 99 asset
 * stickers followed by the emojis from PhotoEditor. When an item is picked, the adapter calls back
 * into this fragment, which forwards the item and then dismisses.
 */
package com.belsarel.mediaeditor.ui

import android.app.Dialog
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belsarel.mediaeditor.R
import com.belsarel.mediaeditor.model.EditorStickerModel
import com.belsarel.mediaeditor.util.PhotoEditor

class StickerDialog : BottomSheetDialogFragment(), StickerAdapter.OnStickerClickListener {

    var stickerCallback: StickerCallback? = null

    /**
     * The adapter is created on first use, so requireContext runs only then, which is in setUpList
     * while the dialog is being set up.
     */
    val adapter by lazy { StickerAdapter(requireContext()) }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val contentView = View.inflate(context, R.layout.mediaeditor_dialog_sticker, null)
        dialog.setContentView(contentView)

        (contentView.parent as View).apply {
            // The content view's parent is the bottom sheet container, and its CoordinatorLayout
            // params hold the BottomSheetBehavior.
            val params = layoutParams as CoordinatorLayout.LayoutParams
            val behaviour = params.behavior

            if (behaviour is BottomSheetBehavior<*>) {
                behaviour.setBottomSheetCallback(bottomSheetBehavior)

            }
            (contentView.parent as View).apply {
                // Making the sheet container transparent means only the inflated layout's own
                // drawing shows.
                setBackgroundColor(ActivityCompat.getColor(this@StickerDialog.context!!, android.R.color.transparent))
            }
        }

        setUpList(contentView.findViewById(R.id.rv_sticker))
    }

    private val bottomSheetBehavior =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // When the sheet is swiped fully hidden, the fragment is dismissed so it does not
                // stay attached behind an invisible sheet.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }

    private fun setUpList(defaultRV: RecyclerView) {
        // The grid has 6 spans. An emoji takes 1 span, so a row holds 6 emojis. A sticker or
        // lottie item takes 2 spans, so a row holds 3 of them.
        val glm = GridLayoutManager(context, 6)
        glm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when(adapter.getItem(position).type) {
                    "emoji" -> 1
                    "sticker" -> 2
                    "lottie" -> 2
                    else -> 1
                }
            }
        }
        defaultRV.layoutManager = glm
        defaultRV.adapter = adapter
        val adapterData = mutableListOf<EditorStickerModel>()
        /** setup stickers **/
        for (value in 1..99) {
            // This builds paths from local_sticker_1.png to local_sticker_99.png, so the 99
            // stickers come before all the emojis in the list.
            adapterData.add(EditorStickerModel(stickerPath = "media_editor_stickers/local_sticker_$value.png", type = "sticker"))
        }
        /** setup emojis **/
        PhotoEditor.getEmojis(activity!!).forEach { emoji ->
            adapterData.add(EditorStickerModel(emoji = emoji, type = "emoji"))
        }
        // All items go in with one appendData call, which raises a single range insert starting at
        // position 0.
        adapter.appendData(adapterData)
        adapter.stickerClickListener = this
    }

    /**
     * The selection is forwarded before dismissing. If no callback was given, the sheet simply
     * closes.
     */
    override fun onStickerClickListener(editorStickerModel: EditorStickerModel) {
        stickerCallback?.onStickerSelect(editorStickerModel)
        dismiss()
    }

    companion object {
        private const val TAG = "StickerDialog"
        fun openDialog(fragmentManager: FragmentManager, stickerCallback: StickerCallback? = null) {
            val stickerDialog = StickerDialog().apply {
                this.stickerCallback = stickerCallback
            }
            stickerDialog.show(fragmentManager, TAG)
        }
    }

    interface StickerCallback {
        fun onStickerSelect(editorStickerModel: EditorStickerModel)
    }
}
