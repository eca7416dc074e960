/*
 * Declares a menu contract with two methods that take a Fragment, and nests a view binding for the
 * live menu item layout. The binding is created only through its companion: inflate builds the
 * layout without attaching it, adds it to the parent if asked, and hands the root to bind. bind
 * then looks up each required child by id in a fixed order and, at the first one missing, throws a
 * NullPointerException naming that resource. The root FrameLayout fills both the root slot and the
 * frameLayout field, so the two refer to the same view.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.belsarel.live.R
import de.hdodenhof.circleimageview.CircleImageView

interface MenuUi {

    /**
     * Receives the menu entries as plain strings together with the fragment they belong to.
     */
    fun bindItems(context: Fragment, menu: List<String>)

    fun dismiss(context: Fragment)

    /**
     * The private constructor forces creation through inflate or bind, which check every view
     * before building the binding.
     */
    class LiveMenuItemBinding private constructor(
        private val rootView: FrameLayout,
        @JvmField val contentConstraintLayout: ConstraintLayout,
        @JvmField val currentCountryImageView: CircleImageView,
        @JvmField val frameLayout: FrameLayout,
        @JvmField val renkingTopLogoImageView: ImageView,
        @JvmField val rewardNameTextView: TextView,
        @JvmField val rewardTextView: TextView,
        @JvmField val topRewardLinearLayout: LinearLayout,
        @JvmField val topRewardTextView: TextView
    ) : ViewBinding {
        // The return type narrows ViewBinding's View to FrameLayout, so callers get the concrete
        // type without a cast.
        override fun getRoot(): FrameLayout {
            return rootView
        }
        companion object {
            @JvmStatic
            fun inflate(
                inflater: LayoutInflater,
                parent: ViewGroup?,
                attachToParent: Boolean
            ): LiveMenuItemBinding {
                // Passing false keeps inflate returning the layout's own root instead of the
                // parent, while the parent still supplies layout params.
                val root = inflater.inflate(R.layout.live_adapter_live_menu, parent, false)
                if (attachToParent) {
                    // Asking to attach with a null parent throws a NullPointerException here.
                    parent!!.addView(root)
                }
                return bind(root)
            }

            @JvmStatic
            fun bind(rootView: View): LiveMenuItemBinding {
                // id always holds the last id looked up, so when a lookup fails it names the view
                // that was missing.
                var id = R.id.contentConstraintLayout
                // findChildViewById searches the descendants of rootView, not just its direct
                // children.
                val contentConstraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id)
                if (contentConstraintLayout != null) {
                    id = R.id.currentCountryImageView
                    val currentCountryImageView = ViewBindings.findChildViewById<CircleImageView>(rootView, id)
                    if (currentCountryImageView != null) {
                        // The root view itself doubles as the frame layout
                        val frameLayout = rootView as FrameLayout
                        // The frameLayout step is a cast rather than an id search, so it never
                        // reaches the missing-view error; a root that is not a FrameLayout fails
                        // with ClassCastException instead.
                        id = R.id.renkingTopLogoImageView
                        val renkingTopLogoImageView = ViewBindings.findChildViewById<ImageView>(rootView, id)
                        if (renkingTopLogoImageView != null) {
                            id = R.id.rewardNameTextView
                            val rewardNameTextView = ViewBindings.findChildViewById<TextView>(rootView, id)
                            if (rewardNameTextView != null) {
                                id = R.id.rewardTextView
                                val rewardTextView = ViewBindings.findChildViewById<TextView>(rootView, id)
                                if (rewardTextView != null) {
                                    id = R.id.topRewardLinearLayout
                                    val topRewardLinearLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                                    if (topRewardLinearLayout != null) {
                                        id = R.id.topRewardTextView
                                        val topRewardTextView = ViewBindings.findChildViewById<TextView>(rootView, id)
                                        if (topRewardTextView != null) {
                                            // frameLayout is passed twice, once as the root and
                                            // once as the public frameLayout field.
                                            return LiveMenuItemBinding(
                                                frameLayout,
                                                contentConstraintLayout,
                                                currentCountryImageView,
                                                frameLayout,
                                                renkingTopLogoImageView,
                                                rewardNameTextView,
                                                rewardTextView,
                                                topRewardLinearLayout,
                                                topRewardTextView
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // If, for example, rewardTextView is not found, id still holds R.id.rewardTextView
                // and the message shows that resource's full name.
                val missingId = rootView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        }
    }
}
