package o

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.belsarel.R
import kotlinx.android.synthetic.main.item_bottom_list.view.*

class FilterPagerAdapter(
    private val context: Context,
    private val filterList: List<FilterItem>
) : PagerAdapter() {

    interface FilterClickListener {
        fun onItemClick(position: Int, item: FilterItem)
    }

    companion object {
        private const val TAG = "CameraFilterPagerAdapter"
    }

    // Holds only the pages currently instantiated, keyed by position, so the selection scale can
    // be updated in place.
    private val views = SparseArray<View>()
    private var listener: FilterClickListener? = null

    fun setListener(listener: FilterClickListener?) {
        this.listener = listener
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.item_bottom_list, container, false)
        val item = filterList[position]

        view.imageView.updateScale(position)

        view.presetTXT.visibility = View.VISIBLE
        view.presetTXT.text = item.name
        // "Normal" or an empty image path leaves the thumbnail unloaded, showing only the name.
        if (item.name == "Normal" || item.imagePath.isEmpty()) {

        } else {
            val imagePath = "file:///android_asset/${item.imagePath}"
            AppLog.debug(TAG, "Image path: $imagePath")

            Glide.with(view.imageView)
                .load(imagePath)
                .placeholder(R.color.light_gray)
                .error(R.color.light_gray)
                .into(view.imageView)
        }

        view.imageView.setOnClickListener {
            listener?.onItemClick(position, item)
        }

        views.put(position, view)
        container.addView(view)
        return view
    }

    fun getItem(i: Int): FilterItem {
        return filterList[i]
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        views.remove(position)
        DebugLog.log("", "destroyItem $position")
    }

    override fun getCount(): Int = filterList.size

    // Pages are keyed by their own view, so instantiateItem returns the view itself.
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        // Reselecting the current position does nothing. Otherwise every live page is rescaled,
        // and pages created later pick up the new value in instantiateItem.
        if (selectedPosition == position) return

        selectedPosition = position
        for (index in 0 until views.size()) {
            val positionKey = views.keyAt(index)
            val itemView = views.get(positionKey)
            DebugLog.log("", "scale $positionKey")
            itemView?.let { view ->
                view.imageView.updateScale(positionKey)
            }
        }
    }

    private fun View.updateScale(position: Int) {
        // The selected page is drawn at full size and every other page at 80 percent.
        val scale = if (position == selectedPosition) 1.0f else 0.80f

        imageView.scaleX = scale
        imageView.scaleY = scale
    }

}
