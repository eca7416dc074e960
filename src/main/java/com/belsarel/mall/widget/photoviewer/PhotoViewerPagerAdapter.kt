package com.belsarel.mall.widget.photoviewer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.belsarel.mall.R
import com.belsarel.mall.util.extensions.loadOriginalSize
import kotlinx.android.synthetic.main.mall_media_slider_item.view.*

class PhotoViewerPagerAdapter(private val context: Context, private val mediaList: List<String>)
    : PagerAdapter() {

    // One page per media entry. An empty list gives zero pages.
    override fun getCount() = mediaList.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so the layout params come from the ViewPager when the view is
        // added.
        val sliderLayout = inflater.inflate(R.layout.mall_media_slider_item, null)
        val mediaImageView = sliderLayout.iv_image
        mediaImageView.loadOriginalSize(mediaList[position])
        (container as ViewPager).addView(sliderLayout, 0)
        return sliderLayout
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The page key is the view itself, so identity comparison is enough.
        return view === `object`
    }
}
