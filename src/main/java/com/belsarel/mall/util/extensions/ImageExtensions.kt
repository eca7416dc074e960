/*
 * Binds images to an ImageView. Two helpers load a cleaned URL through Glide with a center crop,
 * one placeholder for both loading and failure, and full disk caching; they differ only in whether
 * the image is decoded at its source size. A third helper sets a bundled logo drawable, chosen by
 * matching a vendor name string against enum constant names.
 */
package com.belsarel.mall.util.extensions

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.belsarel.mall.R
import com.belsarel.mall.ui.digitalgoods.DigitalVendors

/**
 * Target.SIZE_ORIGINAL makes Glide decode at the image's own pixel dimensions instead of the
 * view's, so large sources use more memory.
 */
fun ImageView.loadOriginalSize(url: String?) {
    Glide.with(context)
            .load(url.cleanUrl())
            .override(Target.SIZE_ORIGINAL)
            .apply(
                    RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.lykamall_no_image_placeholder)
                            .error(R.drawable.lykamall_no_image_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
            )
            .into(this)
}

fun ImageView.loadPhysicalImage(url: String?) {
    Glide.with(context)
            .load(url.cleanUrl())
            .apply(
                    RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.lykamall_no_image_placeholder)
                            .error(R.drawable.lykamall_no_image_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
            )
            .into(this)
}

/**
 * Matching compares exact, case-sensitive enum names, so any other string, such as a lowercase
 * name, passes 0 as the resource id.
 */
fun ImageView.getVendorLogo(vendorName: String){
    this.setImageResource(
        when(vendorName){
            DigitalVendors.Load.TM.name -> R.drawable.icon_tm_logo
            DigitalVendors.Load.GLOBE.name -> R.drawable.icon_globe_logo
            DigitalVendors.Load.SMART.name -> R.drawable.icon_smart_logo
            DigitalVendors.Load.SUN.name -> R.drawable.icon_sun_logo
            DigitalVendors.Load.TNT.name -> R.drawable.icon_tnt_logo
            DigitalVendors.Utility.CIGNAL.name -> R.drawable.icon_cignal_logo
            DigitalVendors.Utility.MERALCO.name -> R.drawable.icon_meralco_logo
            DigitalVendors.Utility.PLDT.name -> R.drawable.icon_pldt_logo
            else -> 0
        }
    )
}
