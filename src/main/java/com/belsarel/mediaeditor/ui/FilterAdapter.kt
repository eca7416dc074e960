/*
 * Pages through a fixed list of photo filters in a ViewPager, showing each as a circular preview
 * image loaded from the app's assets. The filter list and its bitmaps are built lazily on first
 * access, typically the first getCount call. instantiateItem inflates a page, records it in views
 * under its position and wires a tap to filterListener, and destroyItem removes it again.
 * setSelected rescales only the pages currently recorded in views, so a selection change shows
 * without rebuilding pages.
 */
package com.belsarel.mediaeditor.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.belsarel.mediaeditor.R
import com.belsarel.mediaeditor.model.EditorFilterModel
import com.belsarel.mediaeditor.util.PhotoFilter
import de.hdodenhof.circleimageview.CircleImageView
import java.io.IOException
import java.io.InputStream

class FilterAdapter(val context: Context, val resources: Resources) : PagerAdapter() {
    private val layoutInflater: LayoutInflater
    /**
     * Starts at 0, so the first filter is drawn at full scale before any selection is made.
     */
    private var selectedPosition = 0
    /**
     * Maps a page position to its live view, and holds only pages between instantiateItem and
     * destroyItem.
     */
    private var views = SparseArray<View>()

    var filterListener: FilterListener? = null

    /**
     * All 24 asset images are decoded together on first access, on the calling thread. An image
     * that fails to load gives a null bitmap.
     */
    private val photoFilter : List<EditorFilterModel>  by lazy {
        listOf(
            EditorFilterModel(getBitmapFromAsset("media_editor_filters/original.jpg"), PhotoFilter.NONE),
            EditorFilterModel(getBitmapFromAsset("media_editor_filters/auto_fix.png"), PhotoFilter.AUTO_FIX),
            EditorFilterModel(getBitmapFromAsset("media_editor_filters/brightness.png"), PhotoFilter.BRIGHTNESS),
            EditorFilterModel(getBitmapFromAsset("media_editor_filters/contrast.png"), PhotoFilter.CONTRAST),
            EditorFilterModel(getBitmapFromAsset("media_editor_filters/documentary.png"), PhotoFilter.DOCUMENTARY),
            EditorFilterModel(getBitmapFromAsset("media_editor_filters/dual_tone.png"), PhotoFilter.DUE_TONE),
            EditorFilterModel(getBitmapFromAsset("media_editor_filters/fill_light.png"), PhotoFilter.FILL_LIGHT),
            EditorFilterModel(getBitmapFromAsset("media_editor_filters/fish_eye.png"), PhotoFilter.FISH_EYE),
            EditorFilterModel(getBitmapFromAsset("media_editor_filters/grain.png"), PhotoFilter.GRAIN),
            EditorFilterModel(getBitmapFromAsset("media_editor_filters/gray_scale.png"), PhotoFilter.GRAY_SCALE),
            EditorFilterModel(getBitmapFromAsset("media_editor_filters/lomish.png"), PhotoFilter.LOMISH),
            EditorFilterModel(getBitmapFromAsset("media_editor_filters/negative.png"), PhotoFilter.NEGATIVE),
            EditorFilterModel(getBitmapFromAsset("media_editor_filters/posterize.png"), PhotoFilter.POSTERIZE),
            EditorFilterModel(getBitmapFromAsset("media_editor_filters/saturate.png"), PhotoFilter.SATURATE),
            EditorFilterModel(getBitmapFromAsset("media_editor_filters/sepia.png"), PhotoFilter.SEPIA),
            EditorFilterModel(getBitmapFromAsset("media_editor_filters/sharpen.png"), PhotoFilter.SHARPEN),
            EditorFilterModel(getBitmapFromAsset("media_editor_filters/temprature.png"), PhotoFilter.TEMPERATURE),
            EditorFilterModel(getBitmapFromAsset("media_editor_filters/tint.png"), PhotoFilter.TINT),
            EditorFilterModel(getBitmapFromAsset("media_editor_filters/vignette.png"), PhotoFilter.VIGNETTE),
            EditorFilterModel(getBitmapFromAsset("media_editor_filters/cross_process.png"), PhotoFilter.CROSS_PROCESS),
            EditorFilterModel(getBitmapFromAsset("media_editor_filters/b_n_w.png"), PhotoFilter.BLACK_WHITE),
            EditorFilterModel(getBitmapFromAsset("media_editor_filters/flip_horizental.png"), PhotoFilter.FLIP_HORIZONTAL),
            EditorFilterModel(getBitmapFromAsset("media_editor_filters/flip_vertical.png"), PhotoFilter.FLIP_VERTICAL),
            EditorFilterModel(getBitmapFromAsset("media_editor_filters/rotate.png"), PhotoFilter.ROTATE)
      )
    }

    init {
        this.layoutInflater = LayoutInflater.from(context)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = layoutInflater.inflate(R.layout.mediaeditor_adapter_filter, container, false)
        val item = photoFilter[position]
        scaleView(view.findViewById<CircleImageView>(R.id.iv_filter), position)
        view.findViewById<CircleImageView>(R.id.iv_filter).setImageBitmap(item.bitmap)
        // A tap only reports the position and model. The adapter does not change its own selection
        // here, so the scale updates only if the listener calls setSelected.
        view.findViewById<CircleImageView>(R.id.iv_filter).setOnClickListener {filterListener?.onFilterSelected(position, item) }
        views.put(position, view)
        container.addView(view)
        return view
    }

    fun setSelected(position: Int) {
        // Returning early on an unchanged position avoids rescaling every live page.
        if (selectedPosition == position) {
            return
        }

        selectedPosition = position

        val size = views.size()
        // Pages not yet instantiated are not in views. They pick up the new scale when
        // instantiateItem calls scaleView.
        for (i in 0 until size) {
            val key = views.keyAt(i)
            val view = views.get(key)
            if(view != null){
                scaleView(view.findViewById<CircleImageView>(R.id.iv_filter), key)
            }
        }
    }

    /**
     * Indexes the filter list directly, so a position outside 0 until getCount throws.
     */
    fun getMomentFilterAt(currentItem: Int): EditorFilterModel {
        return photoFilter[currentItem]
    }

    private fun scaleView(view: View, position: Int) {
        // View.findViewById also matches the view itself, so the R.id.iv_filter image passed in is
        // found and scaled: 1.0 when its position is selected, 0.8 otherwise.
        val scale = if (position == selectedPosition) 1.0f else 0.8f
        view.findViewById<CircleImageView>(R.id.iv_filter).scaleX = scale
        view.findViewById<CircleImageView>(R.id.iv_filter).scaleY = scale
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
        views.remove(position)
    }

    /**
     * instantiateItem returns the page view itself as its key, so comparing it with the given view
     * is enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return photoFilter.size
    }


    /**
     * Returns null when the asset cannot be opened. BitmapFactory.decodeStream also returns null
     * if the data cannot be decoded, so callers must accept a null bitmap.
     */
    private fun getBitmapFromAsset(strName: String): Bitmap? {
        val assetManager = context.assets

        return try {
            val istr: InputStream = assetManager.open(strName)
            BitmapFactory.decodeStream(istr)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }


    interface FilterListener {
        fun onFilterSelected(position: Int, momentFilterModel: EditorFilterModel)
    }
}
