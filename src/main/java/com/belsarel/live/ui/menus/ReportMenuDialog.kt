/*
 * Shows a bottom sheet where the user picks a reason and reports either a user or a live stream,
 * then shows progress, success or error. onCreateView injects dependencies, adds one radio button
 * per reason and starts observing the view model's state. Each emitted result goes to renderState,
 * which sets every view's visibility and rewires the main button for that state. Injection must
 * come before the first read of viewModel, because the lazy property needs the injected factory.
 */
package com.belsarel.live.ui.menus

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import o.LiveStreamManager
import databinding.ReportDialogBinding
import app.ReportViewModel
import app.ReportViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belsarel.live.R

class ReportMenuDialog(
  private val title: String?,
  private val targetUserId: Long,
  private val reasons: List<String>,
  private val liveId: String?
) : BottomSheetDialogFragment() {

  /**
   * A fragment the system recreates needs a no-argument constructor; this one gives a null title,
   * id 0, no reasons and a null liveId, and onCreate then dismisses the sheet.
   */
  constructor() : this(null, 0, emptyList(), null)

  companion object {
    private val TAG = "ReportMenuDialog"

    fun tag() = TAG

    fun show(
      fragmentManager: FragmentManager,
      title: String,
      targetUserId: Long,
      reasons: List<String>,
      liveId: String? = null
    ) {
      // Every sheet is added under the same tag.
      ReportMenuDialog(title, targetUserId, reasons, liveId).show(fragmentManager, tag())
    }

    private fun updateSubmitEnabled(binding: ReportDialogBinding, group: RadioGroup, checkedId: Int) {
      // RadioGroup reports NO_ID when the selection is cleared, so the button is enabled only
      // while a reason is checked.
      val isSelected = checkedId != RadioGroup.NO_ID
      binding.reportButton.isEnabled = isSelected
    }

    // This runs in the companion, so it takes the dialog to reach its private handlers and
    // getString. Each branch sets all four content views and replaces the button's listener, so
    // the button's action always matches the state last rendered.
    private fun renderState(
      binding: ReportDialogBinding,
      dialog: ReportMenuDialog,
      transaction: ReportViewModel.ReportResult
    ) {
      // Cancel is offered only before a request starts or after a new IDLE state.
      binding.reportCancelTextView.visibility =
        if (transaction.state == ReportViewModel.ReportState.IDLE) View.VISIBLE else View.GONE
      binding.reportCancelTextView.setOnClickListener(dialog::onCancelClick)

      when (transaction.state) {
        ReportViewModel.ReportState.IDLE -> {
          binding.reportReasonsRadioGroup.visibility = View.VISIBLE
          binding.reportResultProgressBar.visibility = View.GONE
          binding.reportResultImageView.visibility = View.GONE
          binding.reportMessageTextView.visibility = View.GONE

          // The button starts disabled in IDLE, and the checked-change listener enables it once a
          // reason is picked.
          binding.reportButton.isEnabled = false
          binding.reportButton.text = dialog.getString(R.string.action_report)
          binding.reportButton.setOnClickListener { v -> dialog.submitReport(binding, v) }
        }

        ReportViewModel.ReportState.RUNNING -> {
          binding.reportReasonsRadioGroup.visibility = View.GONE
          binding.reportResultProgressBar.visibility = View.VISIBLE
          binding.reportResultImageView.visibility = View.GONE
          binding.reportMessageTextView.text =
            dialog.getString(R.string.report_user_loading_message)
          binding.reportMessageTextView.visibility = View.VISIBLE

          // RUNNING keeps the previous text and listener but disables the button, so a second tap
          // cannot send another request.
          binding.reportButton.isEnabled = false
        }

        ReportViewModel.ReportState.SUCCESS -> {
          binding.reportReasonsRadioGroup.visibility = View.GONE
          binding.reportResultProgressBar.visibility = View.GONE
          binding.reportResultImageView.visibility = View.VISIBLE
          binding.reportResultImageView.setImageResource(R.drawable.ic_success)
          binding.reportMessageTextView.text =
            dialog.getString(R.string.report_user_success_message)
          binding.reportMessageTextView.visibility = View.VISIBLE

          binding.reportButton.isEnabled = true
          binding.reportButton.text = dialog.getString(R.string.action_done)
          binding.reportButton.setOnClickListener { v -> dialog.onDoneClick(v) }
        }

        ReportViewModel.ReportState.ERROR -> {
          binding.reportReasonsRadioGroup.visibility = View.GONE
          binding.reportResultProgressBar.visibility = View.GONE
          binding.reportResultImageView.visibility = View.VISIBLE
          binding.reportResultImageView.setImageResource(R.drawable.ic_error)
          binding.reportMessageTextView.text =
            dialog.getString(R.string.error_something_went_wrong)
          binding.reportMessageTextView.visibility = View.VISIBLE

          binding.reportButton.isEnabled = true
          binding.reportButton.text = dialog.getString(R.string.action_try_again)
          binding.reportButton.setOnClickListener { v -> dialog.retrySubmit(binding, v) }
        }
      }
    }
  }

  @Inject
  lateinit var reportViewModelFactory: ReportViewModelFactory

  /**
   * The first read must follow the inject call in onCreateView; before that, reading the lateinit
   * factory throws UninitializedPropertyAccessException.
   */
  val viewModel by lazy {
    ViewModelProvider(this, reportViewModelFactory).get(ReportViewModel::class.java)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    LiveStreamManager.getComponent().inject(this)

    val binding: ReportDialogBinding =
      DataBindingUtil.inflate<ReportDialogBinding>(inflater, R.layout.report_dialog, container, false)
    binding.reportTitleTextView.text = title
    // Buttons appear in list order. An empty list adds none, so the button can never be enabled in
    // IDLE.
    reasons.forEach { reason ->
      binding.reportReasonsRadioGroup.addView(createReasonButton(reason))
    }
    binding.reportReasonsRadioGroup.setOnCheckedChangeListener { group, checkedId ->
      updateSubmitEnabled(binding, group, checkedId)
    }
    observeViewModel(binding)
    return binding.root
  }

  private fun observeViewModel(binding: ReportDialogBinding) {
    val currentDialog = this
    // Observing with viewLifecycleOwner ties updates to this view's lifetime rather than to the
    // fragment's.
    viewModel.state.observe(viewLifecycleOwner, Observer { transaction ->
      renderState(binding, currentDialog, transaction)
    })
  }

  private fun createReasonButton(reason: String): RadioButton {
    val radioButton = RadioButton(context)
    val buttonHeight = resources.getDimensionPixelOffset(R.dimen.dimen_44)
    val layoutParams = LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.MATCH_PARENT,
      buttonHeight
    )
    layoutParams.marginStart = resources.getDimensionPixelOffset(R.dimen.dimen_16)
    layoutParams.marginEnd = resources.getDimensionPixelOffset(R.dimen.dimen_16)
    radioButton.layoutParams = layoutParams
    // Removing the default circle leaves the end drawable selector, set below, as the only checked
    // indicator.
    radioButton.buttonDrawable = null
    radioButton.text = reason
    radioButton.setTextColor(Color.BLACK)
    // getDimension already returns pixels, so the size is applied in PX to avoid scaling it twice.
    radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_15))
    radioButton.setBackgroundColor(Color.TRANSPARENT)
    radioButton.setCompoundDrawablesWithIntrinsicBounds(
      0, 0, R.drawable.blue_round_checkbox_selector, 0
    )
    return radioButton
  }

  // region Action Handlers -------------------------------------------------------------------------------------------
  private fun onCancelClick(view: View) {
    dismiss()
  }

  private fun submitReport(binding: ReportDialogBinding, view: View) {
    // With no liveId, only targetUserId is sent and the chosen reason is dropped. Otherwise the
    // live report carries the checked button's text.
    if (liveId.isNullOrEmpty()) {
      viewModel.reportUser(targetUserId)
    } else {
      viewModel.reportLive(liveId, selectedReason(binding.reportReasonsRadioGroup))
    }
  }

  private fun onDoneClick(view: View) {
    dismiss()
  }

  private fun retrySubmit(binding: ReportDialogBinding, view: View) {
    // Retry repeats the same branching. The hidden radio group still holds its selection, so the
    // same reason is sent again.
    if (liveId.isNullOrEmpty()) {
      viewModel.reportUser(targetUserId)
    } else {
      viewModel.reportLive(liveId, selectedReason(binding.reportReasonsRadioGroup))
    }
  }
  // endregion

  private fun selectedReason(group: RadioGroup): String {
    val id = group.checkedRadioButtonId
    // With nothing checked, the id is NO_ID (-1), findViewById returns null and the reason becomes
    // an empty string.
    return group.findViewById<RadioButton>(id)?.text?.toString().orEmpty()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The style is set in onCreate, before the dialog is built, so it applies to this sheet.
    setStyle(STYLE_NORMAL, R.style.LiveBottomSheetStyle)
    // A sheet the system recreates from saved state has lost its constructor's values, so it closes.
    if (savedInstanceState != null) dismiss()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
