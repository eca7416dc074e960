package o

import android.widget.TextView
import com.belsarel.core_lib.model.User

/** Shows a user's username in a list row. */
object UsernameBinder {
    fun bindUsername(view: TextView, user: User?) {
        view.text = user?.username
    }
}
