/*
 * Binds the ranking cycle item layout, whose root is a LinearLayout holding two required
 * TextViews. inflate builds the layout unattached, optionally adds it to the parent and then calls
 * bind, which looks up nameTextView first, then usernameTextView.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.belsarel.live.R

/**
 * Instances come only from inflate or bind, after both TextViews have been found.
 */
class RankingCycleItemBinding private constructor(private val rootView: LinearLayout, @JvmField val nameTextView: TextView, @JvmField val usernameTextView: TextView) : ViewBinding {
    override fun getRoot() = rootView
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RankingCycleItemBinding {
            val root = inflater.inflate(R.layout.live_adapter_ranking_cycle, parent, false)
            if (attachToParent)
                // A null parent with attachToParent true throws a NullPointerException here.
                parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): RankingCycleItemBinding {
            // id records the last lookup, so a failure names the first missing view.
            var id = R.id.nameTextView
            val nameTextView = ViewBindings.findChildViewById<TextView>(rootView, id)
            if (nameTextView != null) {
                id = R.id.usernameTextView
                val usernameTextView = ViewBindings.findChildViewById<TextView>(rootView, id)
                if (usernameTextView != null) {
                    // The cast throws ClassCastException if the root is not a LinearLayout.
                    return RankingCycleItemBinding(rootView as LinearLayout, nameTextView, usernameTextView)
                }
            }
            // Reached when either lookup returns null; the message names that view's resource.
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
    }
}
