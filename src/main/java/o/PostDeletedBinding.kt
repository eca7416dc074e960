package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.belsarel.R
import java.util.Objects

/**
 * View binding for a layout with no required child views. It only wraps the inflated root.
 */
class PostDeletedBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View {
        return rootView
    }

    companion object {
        /**
         * Inflates a new instance of PostDeletedBinding using given layoutInflater,
         * parent View (may be null) and flag whether view should immediately attach to parent.
         *
         * @param layoutInflater a layout inflater, created using view's context
         * @param parent a parent View for inflated view
         * @param attach flag whether inflated view should immediately attach to parent
         * @return a new instance of a PostDeletedBinding
         */
        @JvmStatic
        fun inflate(layoutInflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): PostDeletedBinding {
            // The view is inflated detached and added by hand, so bind() gets the layout's root.
            // Passing attach true with a null parent throws at the !! assertion.
            val inflatedView: View = layoutInflater.inflate(R.layout.adapter_explore_post_deleted, parent, false)
            if (attach) {
                parent!!.addView(inflatedView)
            }
            return bind(inflatedView)
        }

        /**
         * Binds given view into a new implementation of PostDeletedBinding.
         *
         * @param view a view, which originates from a layout, binded to PostDeletedBinding
         * @return a new implementation of a PostDeletedBinding
         *
         * @throws NullPointerException if given view is null
         */
        @JvmStatic
        fun bind(view: View): PostDeletedBinding {
            // Any view type is accepted as the root. No id lookups are done, so this cannot fail
            // for a missing child.
            Objects.requireNonNull(view, "rootView")
            return PostDeletedBinding(view)
        }
    }
}
