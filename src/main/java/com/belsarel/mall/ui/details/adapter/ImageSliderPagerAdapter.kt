/*
 * Shows a swipeable row of product images in a ViewPager, one page per URL in images, each loaded
 * by Glide with a centre crop and the same placeholder shown while loading and on failure. Pages
 * are built on demand in instantiateItem and removed in destroyItem, and the page view itself is
 * the key object that isViewFromObject matches by identity. A tap on a page reports its position,
 * its URL and the whole list to the optional callback.
 */
package com.belsarel.mall.ui.details.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.belsarel.mall.R

class ImageSliderPagerAdapter(
        private val productMediaCallback: ProductMediaCallback? = null,
        private val context: Context,
        private val images: List<String>) : PagerAdapter() {

    override fun getCount(): Int {
        return images.count()
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.product_image_slider_item, null)
        Glide.with(context).load(images[position]).apply(RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.lykamall_no_image_placeholder)
            .error(R.drawable.lykamall_no_image_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
            .into(view.findViewById<ImageView>(R.id.iv_image))
        view.setOnClickListener {
            // Does nothing when no callback was given; position is the fixed index captured when
            // the page was built.
            productMediaCallback?.onItemSelected(position, images[position], images)
        }
        (container as ViewPager).addView(view, 0)
        // Returning the view itself is what lets isViewFromObject and destroyItem treat it as the
        // page key.
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

    interface ProductMediaCallback {
        fun onItemSelected(position: Int, mediaPath: String, mediaList: List<String>)
    }

}
