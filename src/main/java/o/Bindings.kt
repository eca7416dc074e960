package o

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** The user row's views that o.MotionConstrainedPoint binds. */
class Bindings(
    val root: View,
    val avatarImageView: ImageView,
    val fullNameTextView: TextView,
    val usernameTextView: TextView,
    val actionTextView: TextView
)
