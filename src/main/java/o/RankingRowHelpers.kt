package o

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.belsarel.core_lib.model.User

/* The gem ranking rows' helpers, in the forms o.GemRankAdapter calls them. */

/** Shows the ranked user's username. */
fun TextView.bindUser(user: User) {
    text = user.username
}

fun ImageView.loadImage(url: String?, context: Context) = loadImage(url.orEmpty())
