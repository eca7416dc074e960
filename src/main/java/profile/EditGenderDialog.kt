package profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belsarel.profile.R

/**
 * Bottom sheet for choosing a gender.
 * The choice is reported to the [GenderListener] and the sheet is dismissed.
 */
class EditGenderDialog private constructor(
    private val listener: GenderListener
) : BottomSheetDialogFragment() {

    constructor() : this(object : GenderListener {
        override fun onMale() {}
        override fun onFemale() {}
        override fun onOther() {}
    })

    /**
     * Exactly one callback fires per choice, always before the sheet closes.
     */
    interface GenderListener {
        fun onMale()
        fun onFemale()
        fun onOther()
    }

    /**
     * Holds the view binding while the view exists; null before onViewCreated.
     */
    private var binding: ProfileDialogEditGenderBinding? = null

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
        return inflater.inflate(R.layout.profile_dialog_edit_gender, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding in onViewCreated reuses the view inflated in onCreateView rather than inflating
        // a second one.
        binding = ProfileDialogEditGenderBinding.bind(view)

        setupClicks()
    }

    private fun setupClicks() {
        // Does nothing when no binding exists, so no clicks are wired.
        binding?.run {
            // Male
            maleTextView.onClick {
                listener.onMale()
                dismiss()
            }

            // Female
            femaleTextView.onClick {
                listener.onFemale()
                dismiss()
            }

            // Other
            otherTextView.onClick {
                listener.onOther()
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "EditGenderDialog"

        /**
         * Creates the sheet with the listener (a sheet recreated by the fragment manager has a
         * no-op one and closes); the fixed tag identifies it in the fragment manager.
         */
        fun show(fragmentManager: FragmentManager, listener: GenderListener) {
            EditGenderDialog(listener).show(fragmentManager, TAG)
        }
    }
}
