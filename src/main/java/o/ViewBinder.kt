package o

import android.view.View
import android.widget.TextView
import com.belsarel.core_lib.model.User

/** Click and visibility helpers of the buy-gem screens. */
object ViewBinder {
    fun bindClick(view: View, block: () -> Unit) = view.setOnClickListener { block() }

    fun onClick(view: View, block: () -> Unit) = bindClick(view, block)

    /** The username with the user's verified mark. */
    fun bind(textView: TextView, user: User) = textView.bindUser(user)

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
