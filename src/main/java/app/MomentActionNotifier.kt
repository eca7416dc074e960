package app

import com.belsarel.core_lib.service.repository.general.GeneralResponse

/**
 * The one listener for the answer to a moment action (a delete): whether it succeeded and the
 * server's answer. MomentViewModel reports, the moment preview listens; setting replaces the last.
 */
object MomentActionNotifier {

    private var onActionDone: ((success: Boolean, response: GeneralResponse?) -> Unit)? = null

    fun setOnActionDone(callback: (success: Boolean, response: GeneralResponse?) -> Unit) {
        onActionDone = callback
    }

    fun current(): ((success: Boolean, response: GeneralResponse?) -> Unit)? = onActionDone
}
