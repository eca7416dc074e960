package o

import android.content.Context
import android.content.Intent

/** Opens the post editor at a step: "filter" for the photos' filters, any other tag (such as "uploadvideo") for sending the post. */
object Router {

    fun open(context: Context, tag: String) {
        context.startActivity(Intent().setClassName(context, "o.PostEditorActivity").putExtra("tag", tag))
    }
}
