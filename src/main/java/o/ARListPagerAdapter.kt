package o

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.belsarel.R
import kotlinx.android.synthetic.main.item_bottom_list.view.*

class ARListPagerAdapter(
    private val context: Context,
    private val items: List<EffectItem>
) : PagerAdapter() {

    interface ItemClickListener {
        fun onItemClick(position: Int, item: EffectItem)
    }

    companion object {
        private const val TAG = "ARListPagerAdapter"
    }

    private var listener: ItemClickListener? = null
    private val views = SparseArray<View>()

    fun setListener(listener: ItemClickListener?) {
        this.listener = listener
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.item_bottom_list, container, false)
        val item = items[position]

        view.imageView.updateScale(position)

        when {
            // The thumbnail source depends on the path. Effect folders and beautify presets load a
            // bitmap from assets, while any other item shows only its label.
            item.path.contains("bnb-resources/effects") -> {
                val bitmap = AssetBitmaps.load(item.path, context)
                view.imageView.setImageBitmap(bitmap)
            }
            item.path.contains("beautify/") -> {
                val bitmap = AssetBitmaps.load(item.path, context)
                view.imageView.setImageBitmap(bitmap)
                view.presetTXT.visibility = View.VISIBLE
                // Drops the "Preset-" prefix, so "Preset-Tokyo" shows as "Tokyo".
                view.presetTXT.text = item.name.replace("Preset-", "")
            }
            else -> {
                view.presetTXT.visibility = View.VISIBLE
                view.presetTXT.text = item.name
            }
        }

        view.imageView.setOnClickListener {
            listener?.onItemClick(position, item)
        }

        views.put(position, view)
        container.addView(view)
        DebugLog.log(TAG, "instantiateItem $position")
        return view
    }

    fun getItem(i: Int): EffectItem {
        return items[i]
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        views.remove(position)
        DebugLog.log("", "destroyItem $position")
    }

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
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

    // Positions that are not currently instantiated are ignored.
    fun hideOverlay(position: Int) {
        views.get(position)?.civ_white_overlay?.visibility = View.GONE
    }

    // A null progress switches the bar to indeterminate mode. A value switches it back to
    // determinate. Nothing happens for a page that is not live.
    fun showProgress(position: Int, progress: Float? = null) {
        val view: View = views.get(position) ?: return
        val pb: CircularProgressBar = view.cp_effect ?: return
        pb.visibility = View.VISIBLE
        if (progress != null) {
            pb.indeterminateMode = false
            pb.progress = progress
        } else {
            pb.indeterminateMode = true
        }
        pb.invalidate()
    }

    // Only hides the bar, leaving its mode and progress value as they were.
    fun hideProgress(position: Int) {
        views.get(position)?.cp_effect?.visibility = View.GONE
        views.get(position)?.cp_effect?.invalidate()
    }

    private fun View.updateScale(position: Int) {
        val scale = if (position == selectedPosition) 1.0f else 0.80f

        imageView.scaleX = scale
        imageView.scaleY = scale
    }

}
