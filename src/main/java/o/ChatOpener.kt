package o

import android.content.Context
import android.widget.Toast
import com.belsarel.R

/**
 * Opens the user's chats. There is no chat module, so there is no chat screen
 * to open: the user is told that chat is unavailable.
 */
class ChatOpener(private val context: Context) {

    fun open() {
        Toast.makeText(context, R.string.main_chat_unavailable, Toast.LENGTH_SHORT).show()
    }
}
