package o

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.daimajia.slider.library.R
import com.daimajia.slider.library.SliderTypes.BaseSliderView

/**
 * One slide of a post's media slider: the slider's default slide layout, its image cropped to fill
 * the slide or fitted inside it.
 */
class ImageSliderView(context: Context, private val cropped: Boolean) : BaseSliderView(context) {

    override fun getView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.render_type_default, null)
        val image = view.findViewById<ImageView>(R.id.daimajia_slider_image)
        image.scaleType = if (cropped) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
        bindEventAndShow(view, image)
        return view
    }
}
