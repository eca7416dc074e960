/*
 * Binds the pre-live setup screen held in a RecyclerView row and turns its taps into calls on a
 * BlsPreLiveScreen.Callback. A full bind resets the orientation button, shows the model's
 * resolution and beauty state, shows or hides views from the current StreamConfig features, and
 * attaches listeners. A payload bind refreshes only one of those parts. Go Live checks the title,
 * and the password when that feature is on, then sends trimmed text plus the orientation and OBS
 * states.
 */
package o

import android.text.InputType
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import sg.galreno.lib.core.model.Resolution
import sg.galreno.lib.streaming.R
import sg.galreno.lib.streaming.customview.prelive.BlsPreLiveScreen

/**
 * Every listener attached in bind forwards to this one callback, whichever model is bound.
 */
internal class PreLiveScreenViewHolder(itemView: View, private val callback: BlsPreLiveScreen.Callback) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Payloads are matched by identity against the two adapter constants. A payload matching
     * neither still counts as partial and returns with nothing redrawn. Only an empty list reaches
     * the full bind.
     */
    fun bind(preLiveScreenModel: PreLiveScreenModel, payloads: List<Any>) {
        // Partial update: refresh only the part named by the first payload
        if (payloads.isNotEmpty()) {
            val payload = payloads[0]
            if (payload === PreLiveScreenAdapter.Payload.RESOLUTION_CHANGED) {
                updateResolutionIcon(preLiveScreenModel.resolution)
            } else if (payload === PreLiveScreenAdapter.Payload.BEAUTY_CAM_CHANGED) {
                setBeautyCamSelected(preLiveScreenModel.isBeautyCamOn)
            }
            // Listeners and visibilities stay as the last full bind left them.
            return
        }

        (itemView.findViewById(R.id.ibOrientation) as ImageButton).isSelected = false
        updateResolutionIcon(preLiveScreenModel.resolution)
        setBeautyCamSelected(preLiveScreenModel.isBeautyCamOn)
        // Visibility follows StreamConfig at bind time, not the model, so a feature change appears
        // only after another full bind.
        updateVisibilities()
        // Runs on every full bind; setOnClickListener replaces the previous listener rather than
        // adding one.
        setClickListeners()
    }

    private fun updateVisibilities() {
        // The resolution button shows only when resolutionMode() returns 1. The password field and
        // its toggle share one flag, so they appear and hide together.
        val features = StreamConfig.getInstance().current()
        (itemView.findViewById(R.id.ibOnOffBeauty) as ImageButton).visibility =
            if (features.isBeautyCamEnabled) View.VISIBLE else View.GONE

        (itemView.findViewById(R.id.ibResolution) as ImageButton).visibility =
            if (features.resolutionMode() == 1) View.VISIBLE else View.GONE
        (itemView.findViewById(R.id.edtStreamPassword) as EditText).visibility =
            if (features.isPasswordEnabled) View.VISIBLE else View.GONE
        (itemView.findViewById(R.id.ibShowOrHidePassword) as ImageButton).visibility =
            if (features.isPasswordEnabled) View.VISIBLE else View.GONE
        (itemView.findViewById(R.id.chkBoxObs) as CheckBox).visibility =
            if (features.isObsEnabled) View.VISIBLE else View.GONE
    }

    private fun setClickListeners() {
        // Beauty and resolution taps only notify the callback; this holder changes their icons
        // only through bind.
        itemView.findViewById<View>(R.id.ibOnOffBeauty).setOnClickListener { callback.onBeautyCamClicked() }
        itemView.findViewById<View>(R.id.ibResolution).setOnClickListener { callback.onResolutionClicked() }
        itemView.findViewById<View>(R.id.ibSwitchCamera).setOnClickListener { callback.onSwitchCameraClicked() }
        // Toggles the password field between hidden and visible text
        itemView.findViewById<View>(R.id.ibShowOrHidePassword).setOnClickListener {
            // Masks inputType with the password variation bit. For example, TYPE_CLASS_TEXT or
            // TYPE_TEXT_VARIATION_PASSWORD has the bit, so it becomes plain TYPE_CLASS_TEXT with
            // the visible icon; otherwise the bit is added back.
            if ((itemView.findViewById(R.id.edtStreamPassword) as EditText).inputType and InputType.TYPE_TEXT_VARIATION_PASSWORD == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                (itemView.findViewById(R.id.edtStreamPassword) as EditText).inputType =
                    InputType.TYPE_CLASS_TEXT
                (itemView.findViewById(R.id.ibShowOrHidePassword) as ImageButton).setImageResource(R.drawable.ic_password_visible)
            } else {
                (itemView.findViewById(R.id.edtStreamPassword) as EditText).inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                (itemView.findViewById(R.id.ibShowOrHidePassword) as ImageButton).setImageResource(R.drawable.ic_password_invisible)
            }
            if (!TextSupport.hasContent((itemView.findViewById(R.id.edtStreamPassword) as EditText).text)) {
                (itemView.findViewById(R.id.edtStreamPassword) as EditText).setSelection((itemView.findViewById(R.id.edtStreamPassword) as EditText).text.length)
            }
        }
        // Orientation is kept only in this button's selected state. Each tap flips it, a full bind
        // clears it, and Go Live reads it as isLandscape.
        itemView.findViewById<View>(R.id.ibOrientation).setOnClickListener(ToggleSelectedListener)
        itemView.findViewById<View>(R.id.btnGoLive).setOnClickListener { v ->
            ClickDebouncer.debounce(v)
            // Validation sees the raw text, while the values sent on are trimmed.
            if (validateInputs()) {
                val streamTitle =
                    TextSupport.trimmed((itemView.findViewById(R.id.edtStreamTitle) as EditText).text).toString()
                val password = TextSupport.trimmed(
                    (itemView.findViewById(R.id.edtStreamPassword) as EditText).text
                ).toString()
                val isLandscape = (itemView.findViewById(R.id.ibOrientation) as ImageButton).isSelected
                // The nullable cast makes isObs false when the layout has no chkBoxObs. A hidden
                // checkbox is still read.
                val isObs = (itemView.findViewById<View>(R.id.chkBoxObs) as CheckBox?)?.isChecked ?: false
                callback.onGoLiveClicked(streamTitle, password, isLandscape, isObs)
            }
        }
        (itemView.findViewById(R.id.tvWebLink) as TextView).movementMethod = LinkMovementMethod.getInstance()
    }

    private fun updateResolutionIcon(resolution: Resolution) {
        // A resolution not listed hits the empty else and keeps whatever icon was set before.
        when (resolution) {
            Resolution.RESOLUTION_SD_360 -> (itemView.findViewById(R.id.ibResolution) as ImageButton).setImageResource(
                R.drawable.ic_streaming_resolution_sd_360
            )
            Resolution.RESOLUTION_SD -> (itemView.findViewById(R.id.ibResolution) as ImageButton).setImageResource(
                R.drawable.ic_streaming_reslution_sd
            )
            Resolution.RESOLUTION_HD -> (itemView.findViewById(R.id.ibResolution) as ImageButton).setImageResource(
                R.drawable.ic_streaming_resolution_hd
            )
            Resolution.RESOLUTION_FHD -> (itemView.findViewById(R.id.ibResolution) as ImageButton).setImageResource(
                R.drawable.ic_streaming_resolution_fhd
            )
            else -> {}
        }
    }

    private fun setBeautyCamSelected(selected: Boolean) {
        (itemView.findViewById(R.id.ibOnOffBeauty) as ImageButton).isSelected = selected
    }

    /**
     * One stateless instance is shared by all holders; it flips whichever view was tapped.
     */
    private object ToggleSelectedListener : View.OnClickListener {
        override fun onClick(v: View) {
            v.isSelected = !v.isSelected
        }
    }

    /**
     * Checks run in order and stop at the first failure, so a tap shows at most one toast.
     */
    private fun validateInputs(): Boolean {
        if (!StreamInputValidator.isValidTitle((itemView.findViewById(R.id.edtStreamTitle) as EditText).text.toString())) {
            Toast.makeText(
                itemView.context,
                itemView.context.getString(R.string.error_message_stream_title_incorrect),
                Toast.LENGTH_LONG
            ).show()
            return false
        }
        // Features are read again at tap time, so the password rule follows the config now, not
        // the one used for visibility at bind.
        val features = StreamConfig.getInstance().current()
        if (features.isPasswordEnabled) {
            if (!StreamInputValidator.isValidPassword((itemView.findViewById(R.id.edtStreamPassword) as EditText).text.toString())) {
                Toast.makeText(
                    itemView.context,
                    itemView.context.getString(R.string.error_message_stream_password_incorrect),
                    Toast.LENGTH_LONG
                ).show()
                return false
            }
        }
        return true
    }
}
