/*
 * Holds one shared startup outcome with an optional message and hands every new outcome to the
 * current listener on the main dispatcher; getInstance creates the holder on first use.
 */
package o

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class InitStatusHolder {

    enum class Status {
        INITIALIZATION_SUCCESS,
        INITIALIZATION_LOGIN_FAILED,
        INITIALIZATION_REGISTER_FAILED,
        INITIALIZATION_LOAD_CONFIG_FAILED,
        INITIALIZATION_REQUIRE_UPDATE,
        INITIALIZATION_UNKNOWN
    }

    private var status: Status? = null
    private var statusMessage: String? = null
    private var hasStatus = false

    var listener: InitStatusListener? = null

    companion object {
        private var instance: InitStatusHolder? = null

        fun getInstance() : InitStatusHolder {
            if (null == instance) {
                instance = InitStatusHolder()
            }

            return instance!!
        }
    }

    fun setStatus(status: Status, message: String? = null) {
        this.status = status
        this.statusMessage = message
        hasStatus = true

        // The listener is read when the coroutine runs, so a listener set in between still gets
        // this update, and with none set the update is dropped.
        GlobalScope.launch(Dispatchers.Main) {
            listener?.onStatusChanged(status, message)
        }
    }
}
