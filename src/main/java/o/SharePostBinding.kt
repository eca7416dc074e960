/*
 * ViewBinding for a share-post bottom sheet whose LinearLayout root holds an avatar, a text input
 * and several text options. bind looks up seven child views in order and throws with the resource
 * name of the first one missing. It passes the root twice, as both rootLayout and sharePostRoot.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.belsarel.R
import de.hdodenhof.circleimageview.CircleImageView

class SharePostBinding private constructor(private val rootLayout: LinearLayout, val avatarImageView: CircleImageView, val contentEditText: EditText, val linearSharePostPrent: LinearLayout, val moreOptionsTextView: AppCompatTextView, val repostTextView: TextView, val sendToChatTextView: AppCompatTextView, val sharePostRoot: LinearLayout, val extraTextView: AppCompatTextView) : ViewBinding {
    /**
     * Covariant override that returns the root already typed as LinearLayout.
     */
    override fun getRoot(): LinearLayout {
        return rootLayout
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SharePostBinding {
            // Inflated unattached and added by hand when attachToParent is true; parent must then
            // be non-null or the !! throws.
            val root: View = inflater.inflate(R.layout.bottomsheet_sharepost, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        fun bind(rootView: View): SharePostBinding {
            // Each lookup records its id first so a missing view can be reported by name.
            var id = R.id.avatarImageView
            // The body runs once; a break skips the return and falls through to the throw below.
            do {
                val avatarImageView = ViewBindings.findChildViewById<CircleImageView>(rootView, id) ?: break
                id = R.id.contentEditText
                val contentEditText = ViewBindings.findChildViewById<EditText>(rootView, id) ?: break
                id = R.id.linearSharePostPrent
                val linearSharePostPrent = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: break
                id = R.id.moreOptionsTextView
                val moreOptionsTextView = ViewBindings.findChildViewById<AppCompatTextView>(rootView, id) ?: break
                id = R.id.repostTextView
                val repostTextView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: break
                id = R.id.sendToLykaChatTextView
                val sendToChatTextView = ViewBindings.findChildViewById<AppCompatTextView>(rootView, id) ?: break
                // The root is cast before the last lookup, so a root that is not a LinearLayout
                // throws ClassCastException even when extraTextView is also missing.
                val sharePostRoot = rootView as LinearLayout
                // A raw numeric id; the view found is exposed as extraTextView.
                id = 2131366277
                val extraTextView = ViewBindings.findChildViewById<AppCompatTextView>(rootView, id) ?: break
                // sharePostRoot and rootLayout receive the same object.
                return SharePostBinding(sharePostRoot, avatarImageView, contentEditText, linearSharePostPrent, moreOptionsTextView, repostTextView, sendToChatTextView, sharePostRoot, extraTextView)
            } while (false)
            // Reached only through a break, so id names the first view that was not found.
            val missingId: String = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
    }
}
