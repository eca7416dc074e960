/*
 * Shows an image announcement as a full-width dialog that cannot be cancelled. onCreateDialog
 * inflates the binding, loads the image and wires the click actions, then wraps the root view in
 * an AlertDialog. The type, listener and hide flags come only from newInstance. onStart then sizes
 * the window and removes its background. The dismiss view saves the announcement id when the
 * do-not-show-again box is checked, dismisses, then calls the listener, while tapping the body
 * opens a detail dialog whose callback also dismisses this one. The binding lives from
 * onCreateDialog until onDestroyView clears it.
 */
package o

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide

class AnnouncementDialogFragment : DialogFragment() {

    private lateinit var announcementType: AnnouncementType
    private var dismissListener: DismissListener? = null
    private var binding: AnnouncementDialogBinding? = null
    private var hideDismiss: Boolean = false
    private var hideDoNotShowAgain: Boolean = false

    companion object {
        val TAG: String = javaClass.simpleName

        fun newInstance(
            announcementType: AnnouncementType,
            hideDismiss: Boolean = false,
            hideDoNotShowAgain: Boolean = false,
            dismissListener: DismissListener? = null
        ): AnnouncementDialogFragment {
            val fragment = AnnouncementDialogFragment()
            // Set directly on the instance rather than through arguments, so these values are lost
            // if the system recreates the fragment, and the lateinit type is then unset; a recreated
            // dialog therefore closes in onCreate.
            fragment.announcementType = announcementType
            fragment.dismissListener = dismissListener
            fragment.hideDismiss = hideDismiss
            fragment.hideDoNotShowAgain = hideDoNotShowAgain
            return fragment
        }
    }

    /**
     * Throws if read before onCreateDialog assigns the binding or after onDestroyView clears it.
     */
    private val requireBinding: AnnouncementDialogBinding
        get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system recreates from saved state has lost its announcement, listener and hide flags, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AnnouncementDialogBinding.inflate(LayoutInflater.from(context)).also { binding ->
            loadImage(binding)
            bindDismiss(binding)
            // Stored before run, so requireBinding in the builder below already has a value.
            this.binding = binding
        }.run {
            AlertDialog.Builder(requireContext())
                .setView(requireBinding.root)
                .create()
        }
    }

    override fun onStart() {
        super.onStart()
        // The width fills the screen and the height follows the content; the transparent
        // background leaves only the layout's own drawing visible.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps then leave it open, so it closes only through the dismiss
        // view, the detail dialog's callback or onCreate.
        dialog?.setCancelable(false)
    }

    private fun loadImage(binding: AnnouncementDialogBinding) {
        // Requires an Image announcement; any other subtype makes this cast throw
        // ClassCastException.
        val image = announcementType as AnnouncementType.Image
        // Int.MIN_VALUE as the override size is Glide's original-size value, so the image is not
        // scaled down to the view size; the placeholder shows while loading and on failure.
        Glide.with(requireContext())
            .load(ImageUrls.resolve(image.imageUrl))
            .override(Int.MIN_VALUE)
            .apply(
                ImageOptions()
                    .fitCenter()
                    .dontAnimate()
                    .dontTransform()
                    .placeholder(com.belsarel.commons.R.drawable.core_no_image_placeholder)
                    .error(com.belsarel.commons.R.drawable.core_no_image_placeholder)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(CacheStrategy.ALL)
            )
            .into(binding.announcementImageView)
        binding.doNotShowAgainCheckBox.visibility = if (hideDoNotShowAgain) View.GONE else View.VISIBLE
        binding.dismissImageView.visibility = if (hideDismiss) View.GONE else View.VISIBLE
    }

    private fun bindDismiss(binding: AnnouncementDialogBinding) {
        (announcementType as AnnouncementType.Image).let {
            binding.dismissImageView.setOnClickAction {
                // Saves before dismissing so the checkbox state is read while the view still
                // exists; the listener hears only this path, not a dismiss from the detail dialog.
                saveDoNotShowAgain(binding.doNotShowAgainCheckBox, it.id)
                dismiss()
                dismissListener?.onDismiss()
            }
            // With empty detail the container gets no click action, so taps on the body do
            // nothing.
            if (it.detail.isNotEmpty()) {
                binding.dialogContainerConstraintLayout.setOnClickAction {
                    AnnouncementDetailDialog.newInstance(it.detail) {
                        dismiss()
                    }.show(requireFragmentManager(), AnnouncementDetailDialog.TAG)
                }
            }
        }
    }

    private fun saveDoNotShowAgain(checkbox: CheckBox, annoutId: String) {
        // An unchecked box saves nothing and leaves the stored ids as they are. An id already
        // stored is appended again because there is no contains check, e.g. stored [a] and id a
        // gives [a, a].
        var doNotShowAgains = AnnouncementPreferences().getDoNotShowAgainIds()
        if (checkbox.isChecked) {
            // A null or empty result is replaced with a fresh list so the add below has a target.
            if (doNotShowAgains == null || doNotShowAgains.isEmpty()) {
                doNotShowAgains = ArrayList()
            }
            doNotShowAgains.add(annoutId)
            AnnouncementPreferences().saveDoNotShowAgainIds(doNotShowAgains)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference, so requireBinding throws from here on.
        binding = null
    }

    interface DismissListener {
        fun onDismiss()
    }
}
