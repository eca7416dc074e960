/*
 * Shows a fixed palette of 28 colors as round swatches in a RecyclerView and tracks which one is
 * selected. The palette is resolved from color resources when the adapter is built and is appended
 * to adapterData once. Each entry pairs a swatch color with the text color meant to sit on it.
 * Tapping a swatch stores its color in selectedColor, rebinds every row so the matching swatch is
 * drawn full size and the rest shrunk, and then tells the registered listener. Callers can use
 * getTextColorByBackground to look up the paired text color for a background color.
 */
package com.belsarel.mediaeditor.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mediaeditor.R
import com.belsarel.mediaeditor.model.EditorColorModel

class ColorPickerAdapter(val context: Context) : RecyclerView.Adapter<ColorPickerAdapter.AdapterViewHolder>() {
    private val layoutInflater: LayoutInflater
    private val adapterData = ArrayList<EditorColorModel>()
    /**
     * Holds a color value, not a position. Every row whose swatch equals it is drawn at full
     * scale, so two palette entries with the same color would both look selected.
     */
    var selectedColor = 0
    /**
     * Set when the adapter is attached to a RecyclerView, and null until then.
     */
    var recyclerView: RecyclerView? = null

    var colorPickerClickListener: OnColorPickerClickListener? = null

    init {
        this.layoutInflater = LayoutInflater.from(context)
        // Runs after layoutInflater is set. adapterData starts empty, so the insert range covers
        // positions 0 until 28.
        appendData(colors)
    }


    override fun getItemCount() = adapterData.size

    fun getItem(position: Int): EditorColorModel {
        return adapterData[position]
    }

    private fun appendData(data: List<EditorColorModel>) {
        val position = adapterData.size
        adapterData.addAll(data)
        notifyItemRangeInserted(position, data.size)
    }

    /**
     * Because this is a custom getter, each access builds a new list and resolves every resource
     * again through ContextCompat. The first value of each pair is the swatch color and the second
     * is the black or white text color chosen for it.
     */
    private val colors:  List<EditorColorModel>
        get() = listOf(
            EditorColorModel(this@ColorPickerAdapter.getColor(R.color.editor_pallet_1), getColor(R.color.editor_pallet_black)),
            EditorColorModel(this@ColorPickerAdapter.getColor(R.color.editor_pallet_2), getColor(R.color.editor_pallet_black)),
            EditorColorModel(this@ColorPickerAdapter.getColor(R.color.editor_pallet_3), getColor(R.color.editor_pallet_white)),
            EditorColorModel(this@ColorPickerAdapter.getColor(R.color.editor_pallet_4), getColor(R.color.editor_pallet_white)),
            EditorColorModel(this@ColorPickerAdapter.getColor(R.color.editor_pallet_5), getColor(R.color.editor_pallet_white)),
            EditorColorModel(this@ColorPickerAdapter.getColor(R.color.editor_pallet_6), getColor(R.color.editor_pallet_white)),
            EditorColorModel(this@ColorPickerAdapter.getColor(R.color.editor_pallet_7), getColor(R.color.editor_pallet_white)),
            EditorColorModel(this@ColorPickerAdapter.getColor(R.color.editor_pallet_8), getColor(R.color.editor_pallet_black)),
            EditorColorModel(this@ColorPickerAdapter.getColor(R.color.editor_pallet_9), getColor(R.color.editor_pallet_white)),
            EditorColorModel(this@ColorPickerAdapter.getColor(R.color.editor_pallet_10), getColor(R.color.editor_pallet_white)),
            EditorColorModel(this@ColorPickerAdapter.getColor(R.color.editor_pallet_11), getColor(R.color.editor_pallet_white)),
            EditorColorModel(this@ColorPickerAdapter.getColor(R.color.editor_pallet_12), getColor(R.color.editor_pallet_white)),
            EditorColorModel(this@ColorPickerAdapter.getColor(R.color.editor_pallet_13), getColor(R.color.editor_pallet_white)),
            EditorColorModel(this@ColorPickerAdapter.getColor(R.color.editor_pallet_14), getColor(R.color.editor_pallet_white)),
            EditorColorModel(this@ColorPickerAdapter.getColor(R.color.editor_pallet_15), getColor(R.color.editor_pallet_white)),
            EditorColorModel(this@ColorPickerAdapter.getColor(R.color.editor_pallet_16), getColor(R.color.editor_pallet_black)),
            EditorColorModel(this@ColorPickerAdapter.getColor(R.color.editor_pallet_17), getColor(R.color.editor_pallet_white)),
            EditorColorModel(this@ColorPickerAdapter.getColor(R.color.editor_pallet_18), getColor(R.color.editor_pallet_black)),
            EditorColorModel(this@ColorPickerAdapter.getColor(R.color.editor_pallet_19), getColor(R.color.editor_pallet_black)),
            EditorColorModel(this@ColorPickerAdapter.getColor(R.color.editor_pallet_20), getColor(R.color.editor_pallet_black)),
            EditorColorModel(this@ColorPickerAdapter.getColor(R.color.editor_pallet_21), getColor(R.color.editor_pallet_black)),
            EditorColorModel(this@ColorPickerAdapter.getColor(R.color.editor_pallet_22), getColor(R.color.editor_pallet_black)),
            EditorColorModel(this@ColorPickerAdapter.getColor(R.color.editor_pallet_23), getColor(R.color.editor_pallet_black)),
            EditorColorModel(this@ColorPickerAdapter.getColor(R.color.editor_pallet_24), getColor(R.color.editor_pallet_black)),
            EditorColorModel(this@ColorPickerAdapter.getColor(R.color.editor_pallet_25), getColor(R.color.editor_pallet_white)),
            EditorColorModel(this@ColorPickerAdapter.getColor(R.color.editor_pallet_26), getColor(R.color.editor_pallet_white)),
            EditorColorModel(this@ColorPickerAdapter.getColor(R.color.editor_pallet_27), getColor(R.color.editor_pallet_black)),
            EditorColorModel(this@ColorPickerAdapter.getColor(R.color.editor_pallet_28), getColor(R.color.editor_pallet_black))
      )

    private fun getColor(res: Int): Int {
        return ContextCompat.getColor(context, res)
    }

    /**
     * Does a linear search over a freshly built palette and returns the text color of the first
     * entry whose color equals resColor exactly. Any color not in the palette, even one close to a
     * palette color, falls back to white. Example: passing the resolved editor_pallet_1 value
     * returns the resolved editor_pallet_black.
     */
    fun getTextColorByBackground(resColor: Int): Int {
        val colors = colors
        for (color in colors) {
            if (color.color == resColor) {
                return color.colorAsText
            }
        }
        return getColor(R.color.editor_pallet_white)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        return AdapterViewHolder(layoutInflater.inflate(R.layout.mediaeditor_adapter_color_picker, parent, false))
    }

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        holder.showColor(getItem(position).color)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Rebinds all rows rather than only the old and new ones, because rows are matched by color
     * value and no selected position is kept.
     */
    fun setSelected(color: Int) {
        selectedColor = color
        notifyDataSetChanged()
    }

    inner class AdapterViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        init {
            // adapterPosition is NO_POSITION while the holder is being removed or before the next
            // layout, and getItem would then fail on the index.
            view.findViewById<View>(R.id.cpv_color).setOnClickListener {
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = getItem(position)
                // The selection is updated before the listener is called, so a listener that reads
                // selectedColor sees the tapped color.
                this@ColorPickerAdapter.setSelected(item.color)
                colorPickerClickListener?.onColorPickerClickListener(item)
            }
        }

        fun showColor(color: Int) {
            // This is the colored disc, and it becomes the top layer of the LayerDrawable built
            // below.
            val shape1 = ShapeDrawable(OvalShape())
            shape1.intrinsicHeight = 20
            shape1.intrinsicWidth = 20
            shape1.bounds = Rect(0, 0, 20, 20)
            shape1.paint.color = color

            val shape = ShapeDrawable(OvalShape())
            shape.intrinsicHeight = 5
            shape.intrinsicWidth = 5
            shape.bounds = Rect(0, 0, 5, 5)
            shape.paint.color = Color.WHITE
            // In a LayerDrawable, a layer's padding insets the layers above it by default. The 2
            // px padding here therefore shrinks the colored disc and leaves a white ring around
            // it.
            shape.setPadding(2, 2, 2, 2)

            // Layers are drawn in array order, white first and the colored disc on top. As a
            // background, the drawable is sized to the view's bounds, so the 20 and 5 sizes above
            // do not decide the drawn size.
            val drawable = LayerDrawable(arrayOf<Drawable>(shape, shape1))
            view.findViewById<View>(R.id.cpv_color).background = drawable

            // Example: when selectedColor equals this swatch's color the view stays at 1.0;
            // otherwise it is drawn at 70 percent around its pivot.
            val scale = if (color == selectedColor) 1.0f else 0.7f
            view.findViewById<View>(R.id.cpv_color).scaleX = scale
            view.findViewById<View>(R.id.cpv_color).scaleY = scale
        }
    }

    interface OnColorPickerClickListener {
        fun onColorPickerClickListener(editorColorModel: EditorColorModel)
    }
}
