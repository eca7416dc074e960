/*
 * ViewBinding for a layout whose root is itself the slider ImageView, so bind only checks and
 * casts the root. inflate can also add the view to a parent by hand.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.belsarel.R
import java.util.Objects

class ExploreSliderImageBinding private constructor(private val rootImage: ImageView, val sliderImage: ImageView) : ViewBinding {
    fun getRootImage(): ImageView {
        return rootImage
    }

    override fun getRoot(): View {
        return getRootImage()
    }

    companion object {
        fun inflate(inflater: LayoutInflater): ExploreSliderImageBinding {
            return inflate(inflater, null, false)
        }

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ExploreSliderImageBinding {
            // Inflates unattached, then adds the view by hand when attachToParent is true; parent
            // must then be non-null or the !! throws.
            val root: View = inflater.inflate(R.layout.item_explore_post_slider_image, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        fun bind(rootView: View): ExploreSliderImageBinding {
            Objects.requireNonNull(rootView, "rootView")
            // Throws ClassCastException if the root is not an ImageView; the same instance fills
            // both rootImage and sliderImage.
            val sliderImage = rootView as ImageView
            return ExploreSliderImageBinding(sliderImage, sliderImage)
        }
    }
}
