package app

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.belsarel.R

/** The views of item_color (a text colour swatch) that the colour adapter binds. */
class ItemColorBinding private constructor(private val rootView: FrameLayout, val colorView: View) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemColorBinding {
            val view = inflater.inflate(R.layout.item_color, parent, false)
            if (attachToParent) parent?.addView(view)
            return ItemColorBinding(view as FrameLayout, view.findViewById(R.id.colorView))
        }
    }
}
