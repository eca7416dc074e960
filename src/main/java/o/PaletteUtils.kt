/*
 * Reduces an androidx Palette to single colors by picking one swatch out of two candidates, with a
 * fixed fallback color when both are missing. It also builds a three-stop vertical gradient from
 * such colors.
 */
package o

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.palette.graphics.Palette

object PaletteUtils {

    /**
     * Stops run from top to bottom: firstColor at the top, middleColor in the center, and endColor
     * at the bottom.
     */
    fun createGradient(firstColor: Int, middleColor: Int, endColor: Int): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.colors = intArrayOf(firstColor, middleColor, endColor)
        return gradientDrawable
    }


    /**
     * The vibrant swatch is preferred over the muted one, with red as the fallback.
     */
    fun vibrantColor(palette: Palette): Int {
        return (palette.vibrantSwatch ?: palette.mutedSwatch)?.rgb ?: Color.RED
    }

    /**
     * This is the reverse of vibrantColor's order. The muted swatch comes first, then the vibrant
     * one, and red only when both are null. The else branch runs only when at least one swatch
     * exists.
     */
    fun mutedColor(palette: Palette): Int {
        return if (palette.mutedSwatch == null && palette.vibrantSwatch == null) {
            Color.RED
        } else {
            (if (palette.mutedSwatch != null) palette.mutedSwatch else palette.vibrantSwatch)!!.rgb
        }
    }

    /**
     * The light muted swatch is preferred, then light vibrant, and green when neither exists.
     */
    fun lightMutedColor(palette: Palette): Int {
        return if (palette.lightMutedSwatch == null && palette.lightVibrantSwatch == null) {
            Color.GREEN
        } else {
            (if (palette.lightMutedSwatch != null) palette.lightMutedSwatch else palette.lightVibrantSwatch)!!.rgb
        }
    }

    /**
     * The dark muted swatch is preferred, then dark vibrant, and blue when neither exists.
     */
    fun darkMutedColor(palette: Palette): Int {
        return if (palette.darkMutedSwatch == null && palette.darkVibrantSwatch == null) {
            Color.BLUE
        } else {
            (if (palette.darkMutedSwatch != null) palette.darkMutedSwatch else palette.darkVibrantSwatch)!!.rgb
        }
    }
}
