package o

import android.graphics.Color
import androidx.palette.graphics.Palette

/**
 * A profile banner feature; its value is the banner endpoint's path segment
 * (ProfileBannerRepository.getBannerImages). The enum has no entries.
 */
enum class FeatureName(val value: String)

/** The banner dialog's views, as ProfileBannerDialog names them. */
val DialogProfileBannerSliderBinding.recyclerView get() = bannerViewPager
val DialogProfileBannerSliderBinding.closeButton get() = bannerImage
val DialogProfileBannerSliderBinding.indicatorTabLayout get() = indicatorTabs

/** The banner row's background image, behind the banner (TagImageAdapter's name). */
val ItemBinding.backgroundImageView get() = sliderImage

/** The banner background's colours under TagImageAdapter's names; the dominant swatch falls back to red. */
fun PaletteUtils.getDominantColor(palette: Palette): Int = palette.dominantSwatch?.rgb ?: Color.RED
fun PaletteUtils.getVibrantColor(palette: Palette): Int = vibrantColor(palette)
fun PaletteUtils.getMutedColor(palette: Palette): Int = mutedColor(palette)
