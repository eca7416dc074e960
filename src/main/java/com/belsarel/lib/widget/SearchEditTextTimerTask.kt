package com.belsarel.lib.widget

import android.widget.EditText
import com.belsarel.R
import extensions.postToMainThread
import java.util.TimerTask

/**
 * Timer that passes the trimmed search text to the search callback on the main thread.
 */
class SearchEditTextTimerTask(
    private val searchEdit: SearchEditText
) : TimerTask() {
    override fun run() {
        // The timer runs on a background thread; the callback and the view read are moved to the
        // main thread.
        postToMainThread {
            // Text is trimmed, so whitespace-only input reaches the callback as an empty string.
            searchEdit.currentSearchCallback()?.invoke(
                searchEdit.findViewById<EditText>(R.id.searchET)
                    .text.toString().trim()
            )
        }
    }
}
