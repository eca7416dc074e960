package o

import android.view.View
import androidx.viewpager.widget.ViewPager

/** Turns the moment pages like the faces of a cube as they are swiped. */
class MomentPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.cameraDistance = page.width * 20f
        page.pivotX = if (position < 0f) page.width.toFloat() else 0f
        page.pivotY = page.height * 0.5f
        page.rotationY = if (position in -1f..1f) position * 45f else 0f
    }
}
