/*
 * Pager adapter that inflates one circular preset thumbnail per PresetItem, labels it, and reports
 * taps to the listener with the page position and item. Live pages are kept in a SparseArray keyed
 * by position from instantiateItem until destroyItem. setCurrentPosition walks that array to
 * rescale them, so only the current page is shown at full size. Pages created later take their
 * scale from currentPosition when they are inflated.
 */
package o

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.belsarel.R
import de.hdodenhof.circleimageview.CircleImageView

class PresetPagerAdapter(private val context: Context, private val mInfos: List<PresetItem>) : PagerAdapter() {
    fun interface OnItemClickListener {
        fun onItemClick(position: Int, userResponseItem: PresetItem)
    }

    private var listener: OnItemClickListener? = null

    fun setListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    private val views: SparseArray<View> = SparseArray()

    override fun getCount(): Int {
        return mInfos.size
    }
    /**
     * Starts at 0, so page 0 is drawn full size before any setCurrentPosition call.
     */
    private var currentPosition: Int = 0

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    private fun scaleItem(view: View, position: Int) {
        // The current page keeps scale 1.0 and all others shrink to 0.8. For example, with
        // currentPosition 2 the pages at 1 and 3 are drawn at 80%.
        val scale = if (position == currentPosition) 1.0f else 0.8f
        view.findViewById<CircleImageView>(R.id.imageView).scaleX = scale
        view.findViewById<CircleImageView>(R.id.imageView).scaleY = scale
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.item_bottom_list, container, false)

        val item = mInfos[position]
        scaleItem(view.findViewById<CircleImageView>(R.id.imageView), position)
        view.findViewById<TextView>(R.id.presetTXT).visibility = View.VISIBLE
        // Strips the prefix, so a label of Preset-Warm shows as Warm.
        view.findViewById<TextView>(R.id.presetTXT).text = ("${item.label}").replace("Preset-", "")
        // The Normal filter keeps the image already set in the layout instead of a generated
        // preset bitmap.
        if (item.filter != "Normal") {
            view.findViewById<CircleImageView>(R.id.imageView).setImageBitmap(item.filter.toPresetBitmap(context))
        }

        view.findViewById<CircleImageView>(R.id.imageView).setOnClickListener {
            listener?.onItemClick(position, item)
        }
        views.put(position, view)
        container.addView(view)
        DebugLogger.log("", "instantiateItem $position")
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
        views.remove(position)
        DebugLogger.log("", "destroyItem $position")
    }

    fun setCurrentPosition(position: Int) {
        if (currentPosition == position) return // No need to continue if position is the same
        currentPosition = position

        for (i in 0 until views.size()) {
            val index = views.keyAt(i)
            val view = views.get(index)
            DebugLogger.log("", "scale $index")
            view?.let { scaleItem(it.findViewById<CircleImageView>(R.id.imageView), index) }
        }
    }

    fun getItemAt(position: Int): PresetItem {
        return mInfos[position]
    }
}
