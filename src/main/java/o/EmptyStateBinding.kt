/*
 * View binding for the empty-state layout. bind looks up the progress bar, description and title
 * inside the given root, which must be a ConstraintLayout, and getRoot returns that root.
 */
package o

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.belsarel.campaigns.R

class EmptyStateBinding private constructor(
    @NonNull val rootLayout: ConstraintLayout,
    @NonNull val progressBar: ProgressBar,
    @NonNull val description: TextView,
    @NonNull val title: TextView,
) : ViewBinding {
    @NonNull
    override fun getRoot(): View {
        return rootLayout
    }

    companion object {

        @JvmStatic
        fun bind(@NonNull rootView: View): EmptyStateBinding {
            var id: Int
            // The do-while(false) body runs once. A failed lookup breaks out with id still holding
            // the ID that was not found, and that ID's resource name goes into the exception
            // message.
            findViewById@ do {
                id = R.id.detailsProgressLoading
                val progressBar: ProgressBar = ViewBindings.findChildViewById(rootView, id) ?: break@findViewById

                id = R.id.tv_empty_description
                val description: TextView = ViewBindings.findChildViewById(rootView, id) ?: break@findViewById

                id = R.id.tv_empty_title
                val title: TextView = ViewBindings.findChildViewById(rootView, id) ?: break@findViewById

                // The cast is unchecked, so a root that is not a ConstraintLayout throws
                // ClassCastException here.
                return EmptyStateBinding(rootView as ConstraintLayout, progressBar, description, title)
            } while (false)
            val missingId: String = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }
}
