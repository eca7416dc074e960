package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belsarel.profile.R

/**
 * The full constructor is private, so instances come only from show, which passes the listener in
 * directly; the public no-arg one, for system recreation, passes a no-op listener, and such a
 * recreated sheet closes.
 */
internal class BirthDatePublicPreferenceDialog private constructor(
  private val listener: Listener
) : BottomSheetDialogFragment()
    {

  constructor() : this(object : Listener {
    override fun onMonthDayClicked() {}
    override fun onFullTextClicked() {}
  })

  /**
   * The binding stays null until onViewCreated, and the listener setup treats it as optional.
   */
  private var viewHolder: ProfileDialogEditBirthDatePublicPreferenceBinding? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A sheet the system recreates from saved state has lost its listener, so it closes.
    if (savedInstanceState != null) dismiss()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(
    R.layout.profile_dialog_edit_birth_date_public_preference,
    container,
    false
  )

  override fun onViewCreated(
    view: View, savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    viewHolder =
        ProfileDialogEditBirthDatePublicPreferenceBinding.bind(view)
    setupListeners()
  }

  private fun setupListeners() {
    // Each option notifies the listener first and then dismisses the sheet.
    viewHolder?.monthDayTextView?.doOnClick {
      listener.onMonthDayClicked()
      dismiss()
    }

    viewHolder?.fullTextView?.doOnClick {
      listener.onFullTextClicked()
      dismiss()
    }
  }

  interface Listener {
    fun onMonthDayClicked()

    fun onFullTextClicked()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object {
    /**
     * The fragment manager records the shown dialog under this tag.
     */
    private val TAG = "EditBirthDatePublicPreferenceDialog"

    fun show(
      fragmentManager: FragmentManager, listener: Listener
    ) {
      BirthDatePublicPreferenceDialog(
          listener
      )
          .show(
              fragmentManager,
              TAG
          )
    }
  }
}
