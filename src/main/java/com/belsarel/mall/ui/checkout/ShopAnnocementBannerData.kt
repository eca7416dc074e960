package com.belsarel.mall.ui.checkout

/**
 * The defaults produce a banner with no link; ShopAnnouncementBanner hides the link view whenever
 * linkUrl is empty.
 */
data class ShopAnnocementBannerData(
    val message: String = "",
    val linkText: String = "",
    val linkUrl: String = ""
)
