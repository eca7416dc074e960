package o

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.MainActivity
import app.PostAddonActivity
import com.belsarel.service.repository.post.TagsModel

/** The media tagged so far on the post being made (the share screen clears it when no one is tagged). */
object MediaTagCache {
    val items: MutableList<TagsModel> = mutableListOf()
}

/** The share screen's people suggestions for an @mention (the mention adapter). */
typealias MentionAdapter = MentionUserAdapter

/** The share screen's place list: the post location list (SearchLocationAdapter) with its listener. */
typealias PostLocationAdapter = SearchLocationAdapter

/**
 * The share screen's routes (the navigator's openFeed and openEditor): "home" opens the main screen as
 * a new task and closes this one; the post add-on steps open on PostAddonActivity for the step shown's
 * result, "category" 1002, "location" 1003, "tag_people" 1004.
 */
object ScreenRouter {
    fun start(context: Context, tag: String) {
        if (tag == "home") {
            context.startActivity(Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            (context as? Activity)?.finish()
        } else {
            startWithExtras(context, tag, Bundle())
        }
    }

    fun startForResult(context: Context, tag: String) = startWithExtras(context, tag, Bundle())

    fun startWithExtras(context: Context, tag: String, extras: Bundle) {
        val intent = Intent(context, PostAddonActivity::class.java).putExtras(extras).putExtra("tag", tag)
        when (tag) {
            "category" -> startForResult(context, intent, 1002)
            "location" -> startForResult(context, intent, 1003)
            "tag_people" -> startForResult(context, intent, 1004)
            else -> context.startActivity(intent)
        }
    }

    // The screen's step on show asks, so the result comes back to it (the share form's onActivityResult).
    @Suppress("DEPRECATION")
    private fun startForResult(context: Context, intent: Intent, code: Int) {
        val step = (context as? FragmentActivity)?.supportFragmentManager?.fragments?.lastOrNull { it.isAdded }
        if (step != null) step.startActivityForResult(intent, code) else (context as Activity).startActivityForResult(intent, code)
    }
}

/** A comma-separated list as the post form sends it: the entries trimmed, the empty ones dropped. */
fun String.toRequestParam(): String = split(",").map { it.trim() }.filter { it.isNotEmpty() }.joinToString(",")
