package o

import android.view.View

/** One item of a ProgressController: the view it shows and how long its progress bar runs. */
abstract class ProgressHolder(val view: View) {
    abstract fun getDuration(): Int
}
