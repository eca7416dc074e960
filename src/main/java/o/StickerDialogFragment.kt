/*
 * Bottom-sheet dialog that shows a six-column grid of stickers and emoji and hands the picked item
 * to a listener. setupDialog inflates the layout, hooks a callback that closes the dialog once the
 * sheet is hidden, makes the sheet background transparent, then lets setupRecyclerView fill the
 * adapter. A tap forwards the item to stickerListener, which newInstance sets, and then dismisses.
 */
package o

import android.app.Dialog
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belsarel.R
import ja.burhanrashid52.photoeditor.PhotoEditor

class StickerDialogFragment : BottomSheetDialogFragment() {
    fun interface OnStickerSelectedListener {
        fun onStickerSelected(stickerModel: StickerModel)
    }

    val views: MutableMap<Int, View> = mutableMapOf()
    /**
     * Built on first access; context!! throws if the fragment is not attached at that moment, so
     * the adapter must not be touched before attach.
     */
    val adapter by lazy { StickerAdapter(context!!) }
    var stickerListener: OnStickerSelectedListener? = null
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        val contentView = View.inflate(context, R.layout.dialog_moment_sticker, null)
        dialog.setContentView(contentView)
        (contentView.parent as View).run {
            val params = layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior

            if (behavior != null && behavior is BottomSheetBehavior<*>) {
                behavior.addBottomSheetCallback(bottomSheetCallback)

            }
        }
        (contentView.parent as View).setBackgroundColor(
            ActivityCompat.getColor(
                requireContext(),
                android.R.color.transparent
            )
        )


        val rvStickers = contentView.findViewById<RecyclerView>(R.id.defaultRV)
        setupRecyclerView(rvStickers)
    }

    private fun setupRecyclerView(view: RecyclerView) {
        val mLayoutManager: GridLayoutManager = GridLayoutManager(context, 6)

        // With 6 spans per row, sticker and lottie items take 2 spans, so three fit in a row;
        // every other type, such as emoji, takes 1, so six fit.
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item: StickerModel = adapter.getItem(position)
                return if (item.type ==  "sticker" || item.type ==  "lottie") {
                    2
                } else {
                    1
                }
            }
        }

        view.layoutManager = mLayoutManager
        view.adapter = adapter
        val items = mutableListOf<StickerModel>()
        val emoji = PhotoEditor.getEmojis(activity!!)
        // until excludes 100, so this adds 99 bundled sticker paths, numbered 1 to 99, ahead of
        // every emoji.
        for(i in 1 until 100) {
            val localSticker = "media_editor_stickers/local_sticker_$i.png"
            items.add(StickerModel(stickerPath = localSticker))
        }
        for (num in emoji) {
            items.add(StickerModel(type = "emoji", emoji = num))
        }

        adapter.setItems(items)
        // Forwards the pick and logs it, then closes. Because stickerListener is nullable, a
        // fragment built without newInstance simply closes on a tap.
        adapter.listener = object : StickerAdapter.OnStickerClickListener {
            override fun onStickerSelected(stickerModel: StickerModel) {
                stickerListener?.onStickerSelected(stickerModel)
                AppLog.log("snow", "stickerpath: " + stickerModel.stickerPath)
                AppLog.log("snow", "stickerBitmap: " + stickerModel.stickerBitmap)
                dismiss()
            }
        }

    }

    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Swiping the sheet fully down only hides it; dismissing here also removes the
                // dialog and the fragment.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    fun clearViews() {
        views.clear()
    }

    companion object {
        private val tag = "EditorStickerDialog"
        fun tagName(): String {
            return this.tag
        }

        /**
         * The listener is a plain field, so it is set only on the instance built here.
         */
        fun newInstance(listener: OnStickerSelectedListener): StickerDialogFragment {
            val dialog = StickerDialogFragment()
            dialog.stickerListener = listener
            return dialog
        }
    }
}
