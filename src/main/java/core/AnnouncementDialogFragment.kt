/*
 * Shows an announcement as a full-width dialog whose layout and content depend on its subtype: a
 * remote image, a packaged image resource, or text with an optional image and link. newInstance
 * stores the announcement, cancel flag and listener in fields. onCreate applies the flag,
 * onCreateView picks the layout, onStart sizes the window and onViewCreated binds the content.
 * Views are found through findView, which caches them per id until onDestroyView clears the cache.
 */
package core

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.belsarel.core_lib.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import o.Content as AnnouncementType

class AnnouncementDialogFragment : DialogFragment() {
    /**
     * Set only through newInstance; after the fragment is recreated from saved state this is unset,
     * so a recreated dialog closes in onCreate before its view reads it.
     */
    private lateinit var announcementType: AnnouncementType
    private var listener: DismissListener? = null
    /**
     * When false, back presses and outside taps cannot close the dialog, which leaves the close
     * button as the way out.
     */
    private var cancelable: Boolean = false
    /**
     * Maps view ids to views of the current hierarchy; onDestroyView empties it so that a later
     * view never receives stale views.
     */
    private val viewCache = mutableMapOf<Int, View>()

    companion object Factory {
        private const val TAG_NAME = "AnnouncementDialogFragment"

        fun tagName(): String {
            return TAG_NAME
        }

        fun newInstance(announcementType: AnnouncementType, cancelable: Boolean = false, listener: DismissListener? = null): AnnouncementDialogFragment {
            return AnnouncementDialogFragment().apply {
                this.announcementType = announcementType
                this.listener = listener
                this.cancelable = cancelable
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.isCancelable = cancelable
        // A dialog the system recreates from saved state has lost its announcement and listener, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Text and every other subtype fall through to the text layout. Each layout must contain
        // btn_close, because onViewCreated asserts it with !!.
        val rootView = when (announcementType) {
            is AnnouncementType.Image -> inflater.inflate(
                R.layout.core_fragment_dialog_announcement_image,
                container,
                false
            )
            is AnnouncementType.ImageResource -> inflater.inflate(
                R.layout.core_fragment_dialog_announcement_image_resource,
                container,
                false
            )
            else -> inflater.inflate(
                R.layout.core_fragment_dialog_announcement_text,
                container,
                false
            )
        }

        return rootView
    }

    override fun onStart() {
        super.onStart()
        // The window is stretched to full width and sized to its content height, and its
        // transparent background lets the layout's own background show.
        dialog?.window?.apply{
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is told only when this button is used, not when the dialog closes in
        // another way.
        findView<ImageView>(R.id.btn_close)!!.setOnClickListener {
            dismiss()
            listener?.onDismiss()
        }

        when (val announcementType = announcementType) {
            is AnnouncementType.Image -> {
                bindImage(announcementType.imageUrl)
                bindLink(announcementType.linkUrl)
            }
            is AnnouncementType.Text -> {
                findView<TextView>(R.id.tv_title)!!.text = announcementType.title
                findView<TextView>(R.id.tv_body)!!.text = announcementType.body

                bindLink(announcementType.linkUrl)

                // A blank image URL hides the attachment view rather than loading a placeholder
                // into it.
                if (announcementType.imageUrl.isBlank()) {
                    hideView(findView<ImageView>(R.id.iv_attachment)!!)
                } else {
                    bindImage(announcementType.imageUrl)
                }
            }
            is AnnouncementType.ImageResource -> {
                findView<ImageView>(R.id.iv_resource)!!.setImageResource(announcementType.resId)
            }
        }
    }

    private fun bindLink(linkUrl: String) {
        // An empty link leaves the area without a click handler. The context is read at click
        // time, so the fragment must still be attached then.
        if (linkUrl.isEmpty()) return
        findView<ConstraintLayout>(R.id.cl_clickable_area)!!.setOnClickListener {
            val context = requireContext()
            openLink(linkUrl, context)
        }
    }

    private fun bindImage(url: String) {
        // Loads into iv_attachment, so both the image and text layouts need that view. The
        // placeholder shows while loading and on failure, and results are cached in memory and on
        // disk.
        Glide.with(requireContext())
            .load(resolveImageUrl(url))
            .override(Int.MIN_VALUE)
            .apply(RequestOptions().centerCrop().dontAnimate().dontTransform()
                .placeholder(R.drawable.core_no_image_placeholder)
                .error(R.drawable.core_no_image_placeholder)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            )
            .into(findView<ImageView>(R.id.iv_attachment)!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun interface DismissListener {
        fun onDismiss()
    }

    /**
     * No view or no match returns null without caching it, so a later call searches again. A view
     * of the wrong type also yields null through the safe cast.
     */
    fun <T : View> findView(@IdRes viewId: Int): T? {
        @Suppress("UNCHECKED_CAST")
        return viewCache.getOrPut(viewId) { view?.findViewById<View>(viewId) ?: return null } as? T
    }
}
