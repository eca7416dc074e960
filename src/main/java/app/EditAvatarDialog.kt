/*
 * Shows a bottom sheet that offers a camera choice and a gallery choice, then reports the pick to
 * a caller's listener. The caller uses show(), which builds the sheet with the listener and puts
 * the title into the arguments bundle. When the view is created, the layout is bound, the title is
 * filled in and both click actions are wired. Each action calls the listener and then closes the
 * sheet.
 */
package app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belsarel.profile.R

/**
 * The listener is held by the constructor, so a dialog recreated by the system after a
 * configuration change has no listener passed back in, and it closes.
 */
internal class EditAvatarDialog private constructor(
    private val listener: Listener
) : BottomSheetDialogFragment() {

    /**
     * The fragment framework recreates fragments through a public no-argument constructor, and
     * this one supplies a listener that ignores both choices.
     */
    constructor() : this(object : Listener {
        override fun onCameraClick() {}
        override fun onGalleryClick() {}
    })

    companion object {

        fun show(fragmentManager: FragmentManager, title: String, listener: Listener) {
            EditAvatarDialog(listener).apply {
                arguments = bundleOf(
                    "EXTRA_TITLE" to title
                )
            }.also { it.show(fragmentManager, TAG) }

        }

        private const val TAG = "EditAvatarDialog"
    }

    interface Listener {

        fun onCameraClick()
        fun onGalleryClick()
    }

    private var holder: ProfileDialogEditAvatarBinding? = null
    /**
     * The title is read on first use, in onViewCreated, and becomes an empty string when there are
     * no arguments or the key is absent.
     */
    private val title: String by lazy {
        arguments?.getString("EXTRA_TITLE") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system recreates from saved state has lost its listener, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.profile_dialog_edit_avatar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ProfileDialogEditAvatarBinding.bind(view).apply {
            holder = this
            title.apply {
                // An empty title falls back to the default title string resource.
                titleTextView.text = if (title.isNotEmpty()) title else {
                    getString(R.string.profile_edit_avatar_default_title)
                }
            }
        }
        setupActions()
    }

    private fun setupActions() {
        // The binding is set in onViewCreated, so setupActions is only meaningful after it.
        holder?.also {
            it.cameraTextView.setOnClick {
                listener.onCameraClick()
                dismiss()
            }
            it.galleryTextView.setOnClick {
                listener.onGalleryClick()
                dismiss()
            }
        }

    }


}
