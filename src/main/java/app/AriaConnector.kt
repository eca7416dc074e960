package app

import android.content.Context

/**
 * Connects the user to "Aria", the support chat. No chat service is part of this build (the support
 * SDKs are stand-ins, see the README), so a connection is never made: callback gets false.
 */
class AriaConnector private constructor() {

    fun connect(context: Context, callback: (Boolean) -> Unit) {
        callback(false)
    }

    companion object {
        private val instance = AriaConnector()

        fun getInstance(): AriaConnector = instance
    }
}
