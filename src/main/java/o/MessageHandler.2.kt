/*
 * Declares a handler that sends nullable ChatMessage values, is set up through init with a
 * Context, and accepts nullable started and stopped callbacks.
 */
package o

import android.content.Context
import sg.galreno.lib.core.model.chat.ChatMessage

interface MessageHandler {

    fun clear()
    fun setStartedCallback(callback: StartedCallback?)
    fun send(message: ChatMessage?)
    fun getStoppedCallback(): StoppedCallback?
    fun init(context: Context?, callback: StoppedCallback?)

    companion object
}
