package app

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.belsarel.R

/**
 * The post add-ons' host (the EditorActivity the navigator opens, which the add-on screens also call
 * PostAddonActivity, CreatePostAddonActivity and PostLocationActivity): it shows the step its "tag"
 * extra names ("category", "tag_people", "location") under a title bar with back and done, and hands
 * the step the extras it was opened with; the step sets the result and finishes it.
 */
class PostAddonActivity : BaseActivity() {

    private var onDone: (() -> Unit)? = null

    override fun getLayoutId() = R.layout.activity_post_addon

    /** The title bar's clear button; a step that uses it shows it. */
    val clearButton: View get() = findViewById(R.id.clearBTN)

    override fun initViews() {
        findViewById<View>(R.id.backBTN).setOnClickListener { onBackPressed() }
        findViewById<Button>(R.id.doneBTN).setOnClickListener { onDone?.invoke() }
        setDoneVisible(false)
    }

    override fun onNavigate(title: String?, tag: String?) {
        when (tag) {
            "category" -> replaceFragment(PostCategoryFragment())
            "location" -> replaceFragment(PostLocationFragment())
            "tag_people" -> replaceFragment(PostTagFragment())
        }
    }

    override fun setTitle(title: CharSequence) {
        findViewById<TextView>(R.id.titleTXT).text = title
    }

    fun setDoneVisible(visible: Boolean) {
        findViewById<View>(R.id.doneBTN).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setDoneText(text: String) {
        findViewById<Button>(R.id.doneBTN).text = text
    }

    fun setOnDoneClick(action: () -> Unit) {
        onDone = action
    }

    /** What the step was opened with (the categories, files or "isEdit" of the screen that opened it). */
    fun getArgs(): Bundle = bundle
}
