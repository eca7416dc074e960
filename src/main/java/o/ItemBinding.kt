/*
 * ViewBinding for a profile banner slider item: a ConstraintLayout root holding two required
 * ImageViews. bind checks for both and reports the first missing one by resource name.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.belsarel.R

class ItemBinding private constructor(private val rootLayout: ConstraintLayout, val sliderImage: ImageView, val bannerImageView: ImageView) : ViewBinding {
    fun getRootLayout(): ConstraintLayout {
        return rootLayout
    }

    override fun getRoot(): View {
        return getRootLayout()
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemBinding {
            val root: View = inflater.inflate(R.layout.adapter_profile_banner_slider, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemBinding {
            // Starts as the first view's id so a failure there is reported correctly. It is
            // reassigned only when the first view is found but the second is not.
            var id = 2131362155
            val sliderImage = ViewBindings.findChildViewById<ImageView>(rootView, 2131362155)
            if (sliderImage != null) {
                val bannerImageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.bannerImageView)
                if (bannerImageView != null) {
                    // Throws ClassCastException if the root is not a ConstraintLayout.
                    return ItemBinding(
                        rootView as ConstraintLayout,
                        sliderImage,
                        bannerImageView
                    )
                }
                // Reached only when bannerImageView is missing, so the message names it rather
                // than the slider image.
                id = R.id.bannerImageView
            }
            val missingId: String = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
    }
}
