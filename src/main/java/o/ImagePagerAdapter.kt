/*
 * Supplies ViewPager pages, one per image string. instantiateItem inflates a slide layout, loads
 * the resolved URL into its image view with Glide, attaches the view to the container and returns
 * that view as the page key. destroyItem removes the same object, and isViewFromObject works
 * because the key and the view are one instance.
 */
package o

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.belsarel.R
import core.resolveImageUrl

class ImagePagerAdapter(
    private val context: Context,
    private val imageList: List<String>
) :
    PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.adapter_pager_intro_item, container, false)

        val img = imageList[position]

        Glide.with(context)
            .load(resolveImageUrl(img))
            .into(itemView.findViewById<ImageView>(R.id.iv_slider_item))

        AppLogger.log(
            "general",
            "page item : $imageList"
        )

        // The pager does not attach pages itself, and inflate was called with attachToRoot false,
        // so this call is what puts the page on screen.
        container.addView(itemView)

        AppLogger.log("", "instantiateItem $position")

        return itemView
    }

    override fun getCount(): Int {
        return imageList.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)

        AppLogger.log("", "destroyItem $position")
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

}
