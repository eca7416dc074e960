/*
 * Binds one pre-live setup item: it shows the model's resolution and beauty-camera state on their
 * buttons, shows or hides controls from flags read through StreamingManager, and forwards button
 * taps to the callback. A bind with payloads refreshes only the one icon the first payload names.
 * A bind with no payloads does a full reset: orientation is unselected, both icons are set,
 * visibility is recomputed and all listeners are attached again. Go Live checks the inputs first
 * and only then passes trimmed text and toggle states to onGoLiveWithOptions.
 */
package o

import android.text.InputType
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import o.PreLiveModeAdapter.PayloadType.BEAUTY_CAM_CHANGED
import o.PreLiveModeAdapter.PayloadType.RESOLUTION_CHANGED
import sg.galreno.lib.core.model.Resolution
import sg.galreno.lib.streaming.R
import sg.galreno.lib.streaming.customview.prelive.BlsPreLiveScreen

internal class PreLiveScreenViewHolder(
  itemView: View,
  private val callback: BlsPreLiveScreen.Callback
) : RecyclerView.ViewHolder(itemView)
    {
  /**
   * Fetched on first use, which is the first full bind through updateControlVisibility, and reused
   * by this holder after that.
   */
  private val model by lazy { StreamingManager.getInstance() }

  fun bind(
    preLiveScreenModel: PreLiveScreenModel,
    payloads: List<Any>
  ) {
    // Only the first payload is read. A payload that is neither constant leaves the view
    // unchanged.
    if (payloads.isNotEmpty()) {
      when (payloads[0]) {
        RESOLUTION_CHANGED -> {
          setResolutionIcon(preLiveScreenModel.resolution)
        }
        BEAUTY_CAM_CHANGED -> {
          setBeautyButtonSelected(preLiveScreenModel.isBeautyCamOn)
        }
      }
    } else {
      // Full binds replace every click listener set by earlier binds, because each setter
      // overwrites the previous one.
      with(itemView) {
        // Reset action ui state
        findViewById<ImageButton>(R.id.ibOrientation).isSelected = false

        setResolutionIcon(preLiveScreenModel.resolution)
        setBeautyButtonSelected(preLiveScreenModel.isBeautyCamOn)

        updateControlVisibility()
        setupListeners()
      }
    }
  }

  private fun updateControlVisibility() {
    val user = model.currentUser
    val version = user.version
    val isPasswordEnable = user.isPasswordEnable
    val isAuthorTrivia = user.isAuthorTrivia

    // The beauty button depends on isAuthorTrivia, while the password field, its toggle and the
    // tutorial text all depend on isPasswordEnable.
    itemView.findViewById<ImageButton>(R.id.ibOnOffBeauty).visibility = if (isAuthorTrivia) VISIBLE else GONE
    // The resolution button is shown only when the user's version is exactly 1. Any other value
    // hides it.
    itemView.findViewById<ImageButton>(R.id.ibResolution).visibility = if (version == 1) VISIBLE else GONE
    itemView.findViewById<EditText>(R.id.edtStreamPassword).visibility = if (isPasswordEnable) VISIBLE else GONE
    itemView.findViewById<ImageButton>(R.id.ibShowOrHidePassword).visibility = if (isPasswordEnable) VISIBLE else GONE
    itemView.findViewById<TextView>(R.id.tvTutorial).visibility = if (isPasswordEnable) VISIBLE else GONE
    // This flag comes from the manager itself, unlike the other flags, which are read from the
    // current user.
    itemView.findViewById<TextView>(R.id.tvWebLink).visibility = if (model.isWebLinkEnabled) VISIBLE else GONE
    itemView.findViewById<CheckBox>(R.id.chkBoxObs).visibility = if (model.currentUser.isObsEnable) VISIBLE else GONE
  }

  private fun setupListeners() {
    with(itemView) {
      val edtStreamTitle = findViewById<EditText>(R.id.edtStreamTitle)
      val edtStreamPassword = findViewById<EditText>(R.id.edtStreamPassword)
      val ibShowOrHidePassword = findViewById<ImageButton>(R.id.ibShowOrHidePassword)
      val ibOrientation = findViewById<ImageButton>(R.id.ibOrientation)

      findViewById<ImageButton>(R.id.ibOnOffBeauty).setOnClickListener { callback.onBeautyToggle() }

      findViewById<ImageButton>(R.id.ibResolution).setOnClickListener { callback.onResolutionClick() }

      findViewById<ImageButton>(R.id.ibSwitchCamera).setOnClickListener { callback.onCameraSwitch() }

      ibShowOrHidePassword.setOnClickListener {
        // This tests only the password variation bit. If it is set, as in TYPE_CLASS_TEXT or
        // TYPE_TEXT_VARIATION_PASSWORD, the text is shown plainly. Otherwise it is masked again.
        if (edtStreamPassword.inputType and InputType.TYPE_TEXT_VARIATION_PASSWORD == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
          edtStreamPassword.inputType = InputType.TYPE_CLASS_TEXT
          ibShowOrHidePassword.setImageResource(R.drawable.ic_password_visible)
        } else {
          edtStreamPassword.inputType = InputType.TYPE_CLASS_TEXT or
              InputType.TYPE_CLASS_TEXT or
              InputType.TYPE_TEXT_VARIATION_PASSWORD
          ibShowOrHidePassword.setImageResource(R.drawable.ic_password_invisible)
        }

        // After the input type changes, the caret goes to the end of any non-blank text.
        if (edtStreamPassword.text.isNotBlank()) {
          edtStreamPassword.setSelection(edtStreamPassword.text.length)
        }
      }

      // Orientation is only a selected flag on the button. It is read when Go Live is pressed.
      ibOrientation.setOnClickListener { it.isSelected = !it.isSelected }

      findViewById<Button>(R.id.btnGoLive).setOnClickListener {
        handleSingleEvent(it)
        // Nothing reaches the callback unless validation passes. All values are read at tap time,
        // so edits made after binding are included.
        if (validateInputs()) {
          val streamTitle = edtStreamTitle.text.trim().toString()
          val streamPassword = edtStreamPassword.text.trim().toString()
          val isOrientationSelected = ibOrientation.isSelected
          // A checkbox that is not found counts as unchecked.
          val isTriviaEnabled = findViewById<CheckBox>(R.id.chkBoxTrivia)?.isChecked ?: false
          val isObsEnabled = findViewById<CheckBox>(R.id.chkBoxObs)?.isChecked ?: false
          callback.onGoLiveWithOptions(streamTitle, streamPassword, isOrientationSelected, isTriviaEnabled, isObsEnabled)
        }
      }

      findViewById<TextView>(R.id.tvWebLink).movementMethod = LinkMovementMethod.getInstance()
    }
  }

  private fun setResolutionIcon(resolution: Resolution) {
    when (resolution) {
      Resolution.RESOLUTION_SD_360 -> itemView.findViewById<ImageButton>(R.id.ibResolution).setImageResource(R.drawable.ic_streaming_resolution_sd_360)
      Resolution.RESOLUTION_SD -> itemView.findViewById<ImageButton>(R.id.ibResolution).setImageResource(R.drawable.ic_streaming_reslution_sd)
      Resolution.RESOLUTION_HD -> itemView.findViewById<ImageButton>(R.id.ibResolution).setImageResource(R.drawable.ic_streaming_resolution_hd)
      Resolution.RESOLUTION_FHD -> itemView.findViewById<ImageButton>(R.id.ibResolution).setImageResource(R.drawable.ic_streaming_resolution_fhd)
    }
  }

  private fun setBeautyButtonSelected(isSelected: Boolean) {
    with(itemView) {
      findViewById<ImageButton>(R.id.ibOnOffBeauty).isSelected = isSelected
    }
  }

  /**
   * The checks run in order and stop at the first failure, so at most one long toast appears. The
   * password is checked only when the current user has it enabled.
   */
  private fun validateInputs(): Boolean {
    when {
      !itemView.findViewById<EditText>(R.id.edtStreamTitle).text.toString().isValidTitle() -> {
        Toast.makeText(
          itemView.context,
          itemView.context.getString(R.string.error_message_stream_title_incorrect),
          Toast.LENGTH_LONG
        ).show()
        return false
      }
      StreamingManager.getInstance().currentUser.isPasswordEnable &&
          !itemView.findViewById<EditText>(R.id.edtStreamPassword).text.toString().isValidPassword() -> {
        Toast.makeText(
          itemView.context,
          itemView.context.getString(R.string.error_message_stream_password_incorrect),
          Toast.LENGTH_LONG
        ).show()
        return false
      }
      else -> return true
    }
  }
}
