package o

import android.view.View

/** Told when the viewer's bottom panel is touched. */
interface OnTouchDetectedListener {
    fun onTouchDetected()
}

/** Reports each touch of this view to [listener] and lets the view handle it as usual. */
fun View.setOnTouchDetectedListener(listener: OnTouchDetectedListener?) {
    setOnTouchListener { _, _ ->
        listener?.onTouchDetected()
        false
    }
}
