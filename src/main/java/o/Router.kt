package o

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Opens the post editor at a step: "filter" for the photos' filters, any other tag (such as "uploadvideo") for sending the post.
 * From a screen it asks for the editor's answer under 1007 (the video editor closes on it), "upload" under 1001.
 */
object Router {

    fun open(context: Context, tag: String) {
        val intent = Intent().setClassName(context, "o.PostEditorActivity").putExtra("tag", tag)
        if (context is Activity) context.startActivityForResult(intent, if (tag == "upload") 1001 else 1007) else context.startActivity(intent)
    }
}
