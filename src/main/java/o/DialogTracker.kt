package o

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Told by BaseDialogFragment each time one of the app's dialogs is dismissed; keeps the last one
 * and logs it.
 */
class DialogTracker private constructor() {
    var lastDismissed: String? = null
        private set

    fun emit(dialog: DialogFragment, fragmentManager: FragmentManager) {
        lastDismissed = dialog.tag ?: dialog.javaClass.simpleName
        AppLogger.d(TAG, "dismissed $lastDismissed (${fragmentManager.fragments.size} fragments left)")
    }

    companion object {
        private const val TAG = "DialogTracker"
        private val instance = DialogTracker()

        fun getInstance(): DialogTracker = instance
    }
}
