package shared

import android.content.Context
import android.widget.Toast

/** A short toast with [message] (the live host's "copied" note). */
fun Context.showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
