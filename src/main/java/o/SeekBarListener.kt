package o

import android.widget.SeekBar

/**
 * Turns SeekBar progress into a fraction and leaves the touch start and stop callbacks as no-ops.
 */
abstract class SeekBarListener : SeekBar.OnSeekBarChangeListener {

    override fun onStartTrackingTouch(seek: SeekBar?) {
    }

    override fun onProgressChanged(seek: SeekBar?, value: Int, fromUser: Boolean) {
        // Assumes a 0..100 range. For example, progress 45 gives 0.45; a larger max gives values
        // above 1.
        onValueChanged(value.toFloat() / 100f)
    }

    override fun onStopTrackingTouch(seek: SeekBar?) {
    }

    abstract fun onValueChanged(value: Float)
}
