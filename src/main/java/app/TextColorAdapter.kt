/*
 * Shows a fixed palette of round swatches and tracks one selected color. Each swatch pairs a
 * background color with the black or white text color to use over it. A tap first records the
 * color through selectColor, which redraws the old and new swatches, and then passes the entry to
 * the listener. The selected swatch draws at full size and the others at 70%. textColorFor maps
 * any color back to its paired text color and falls back to white.
 */
package app

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.belsarel.R

class TextColorAdapter(
    private val context: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This holds a color value, not a position, so bind and selectColor match swatches by
     * comparing colors. It is 0 until a color is selected.
     */
    private var selectedColor = 0
    /**
     * Called after the selection has changed on a tap; while it is null, taps only move the
     * highlight.
     */
    var listener: ColorListener? = null

    /**
     * Palette in display order; an index here is the adapter position.
     */
    private val colorModels = mutableListOf<TextColorModel>()

    init {
        // The palette is filled during construction, so the item count is already 28 before any
        // RecyclerView attaches and registers as an observer.
        addColorModels()
    }

    private fun addColorModels() {
        colorModels.addAll(buildColorModels())
        notifyItemRangeInserted(0, colorModels.size)
    }

    /**
     * Builds a new list on each call, with colors resolved through the context. There are 28
     * entries, each pairing a swatch color with black or white text.
     */
    private fun buildColorModels(): List<TextColorModel> =
        listOf(
            TextColorModel(
                getColor(R.color.moment_pallet_1),
                getColor(R.color.moment_pallet_black),
            ),
            TextColorModel(
                getColor(R.color.moment_pallet_2),
                getColor(R.color.moment_pallet_black),
            ),
            TextColorModel(
                getColor(R.color.moment_pallet_3),
                getColor(R.color.moment_pallet_white),
            ),
            TextColorModel(
                getColor(R.color.moment_pallet_4),
                getColor(R.color.moment_pallet_white),
            ),
            TextColorModel(
                getColor(R.color.moment_pallet_5),
                getColor(R.color.moment_pallet_white),
            ),
            TextColorModel(
                getColor(R.color.moment_pallet_6),
                getColor(R.color.moment_pallet_white),
            ),
            TextColorModel(
                getColor(R.color.moment_pallet_7),
                getColor(R.color.moment_pallet_white),
            ),
            TextColorModel(
                getColor(R.color.moment_pallet_8),
                getColor(R.color.moment_pallet_black),
            ),
            TextColorModel(
                getColor(R.color.moment_pallet_9),
                getColor(R.color.moment_pallet_white),
            ),
            TextColorModel(
                getColor(R.color.moment_pallet_10),
                getColor(R.color.moment_pallet_white),
            ),
            TextColorModel(
                getColor(R.color.moment_pallet_11),
                getColor(R.color.moment_pallet_white),
            ),
            TextColorModel(
                getColor(R.color.moment_pallet_12),
                getColor(R.color.moment_pallet_white),
            ),
            TextColorModel(
                getColor(R.color.moment_pallet_13),
                getColor(R.color.moment_pallet_white),
            ),
            TextColorModel(
                getColor(R.color.moment_pallet_14),
                getColor(R.color.moment_pallet_white),
            ),
            TextColorModel(
                getColor(R.color.moment_pallet_15),
                getColor(R.color.moment_pallet_white),
            ),
            TextColorModel(
                getColor(R.color.moment_pallet_16),
                getColor(R.color.moment_pallet_black),
            ),
            TextColorModel(
                getColor(R.color.moment_pallet_17),
                getColor(R.color.moment_pallet_white),
            ),
            TextColorModel(
                getColor(R.color.moment_pallet_18),
                getColor(R.color.moment_pallet_black),
            ),
            TextColorModel(
                getColor(R.color.moment_pallet_19),
                getColor(R.color.moment_pallet_black),
            ),
            TextColorModel(
                getColor(R.color.moment_pallet_20),
                getColor(R.color.moment_pallet_black),
            ),
            TextColorModel(
                getColor(R.color.moment_pallet_21),
                getColor(R.color.moment_pallet_black),
            ),
            TextColorModel(
                getColor(R.color.moment_pallet_22),
                getColor(R.color.moment_pallet_black),
            ),
            TextColorModel(
                getColor(R.color.moment_pallet_23),
                getColor(R.color.moment_pallet_black),
            ),
            TextColorModel(
                getColor(R.color.moment_pallet_24),
                getColor(R.color.moment_pallet_black),
            ),
            TextColorModel(
                getColor(R.color.moment_pallet_25),
                getColor(R.color.moment_pallet_white),
            ),
            TextColorModel(
                getColor(R.color.moment_pallet_26),
                getColor(R.color.moment_pallet_white),
            ),
            TextColorModel(
                getColor(R.color.moment_pallet_27),
                getColor(R.color.moment_pallet_black),
            ),
            TextColorModel(
                getColor(R.color.moment_pallet_28),
                getColor(R.color.moment_pallet_black),
            ),
        )

    /**
     * ContextCompat resolves the color against the context's theme on every API level.
     */
    private fun getColor(id: Int): Int = ContextCompat.getColor(context, id)

    /**
     * Scans a newly built palette and returns the text color of the first entry whose color
     * matches. Passing the moment_pallet_3 color returns the white color, and passing the
     * moment_pallet_1 color returns black.
     */
    fun textColorFor(color: Int): Int {
        buildColorModels().forEach {
            if (it.color == color) {
                return it.colorAsText
            }
        }
        // Any color outside the palette gets white text.
        return getColor(R.color.moment_pallet_white)
    }

    /**
     * viewType is ignored because every row uses the same binding.
     */
    fun createColorViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ColorViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = ItemColorBinding.inflate(layoutInflater, parent, false)
        return ColorViewHolder(binding)
    }

    fun bindColorViewHolder(
        holder: ColorViewHolder,
        position: Int,
    ) {
        // RecyclerView supplies positions below getItemCount, which is colorModels.size.
        val item = colorModels[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder = createColorViewHolder(parent, viewType)

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The cast holds because onCreateViewHolder only returns ColorViewHolder.
        bindColorViewHolder(holder as ColorViewHolder, position)
    }

    override fun getItemCount(): Int = colorModels.size

    /**
     * The holder is inner so its click handler can read colorModels and listener and call
     * selectColor.
     */
    inner class ColorViewHolder(viewBinding: ItemColorBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        private val binding = viewBinding

        init {
            // The handler is attached once per holder, not on each bind, so it looks up the row's
            // position at click time.
            viewBinding.colorView.setOnClick {
                // adapterPosition is NO_POSITION (-1) while the holder is detached or its position
                // is pending. getOrNull then returns null and the tap is dropped.
                val color = colorModels.getOrNull(adapterPosition) ?: return@setOnClick
                // The selection is updated before the listener runs, so a listener that reads the
                // adapter sees the new state.
                selectColor(color.color)
                listener?.onColorSelected(color)
            }
        }

        /**
         * A new two-layer drawable is built on every bind: a white dot and a circle filled with
         * the swatch color. The view's scale then marks whether the swatch is selected.
         */
        fun bind(textColorModel: TextColorModel) {
            // The 20 px size only sets the drawable's intrinsic size. As a background it is
            // stretched to the view's bounds.
            val outerRim = ShapeDrawable(OvalShape())
            outerRim.intrinsicHeight = 20
            outerRim.intrinsicWidth = 20
            outerRim.bounds = Rect(0, 0, 20, 20)
            outerRim.paint.color = textColorModel.color

            val innerMostShape = ShapeDrawable(OvalShape())
            innerMostShape.intrinsicWidth = 5
            innerMostShape.intrinsicHeight = 5
            innerMostShape.bounds = Rect(0, 0, 5, 5)
            innerMostShape.paint.color = Color.WHITE
            innerMostShape.setPadding(2, 2, 2, 2)

            val shapes = arrayOf<Drawable>(innerMostShape, outerRim)
            val layer = LayerDrawable(shapes)

            // Selection is decided by color equality with selectedColor. With selectedColor set to
            // the moment_pallet_2 color, that swatch scales to 1.0 and every other swatch to 0.7.
            val scale =
                if (textColorModel.color == selectedColor) 1.0f else 0.7f

            // The scale applies around the view's pivot, its center by default, so layout size and
            // neighbours are unchanged.
            with(binding.colorView) {
                background = layer
                scaleX = scale
                scaleY = scale
            }
        }
    }

    /**
     * Only the newly selected row and the previously selected row are redrawn, and the others keep
     * their last scale. A color not in the palette is still stored but highlights nothing.
     * Reselecting the current color notifies the same row twice.
     */
    fun selectColor(color: Int) {
        val previous = selectedColor
        selectedColor = color
        // indexOfFirst returns -1 when no entry has this color, and that case is skipped.
        val selectedPosition = colorModels.indexOfFirst { it.color == color }
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition)
        }
        // The previous color is looked up after the new one is stored, so it must have been saved
        // first.
        val previousPosition = colorModels.indexOfFirst { it.color == previous }
        if (previousPosition != -1) {
            notifyItemChanged(previousPosition)
        }
    }

    /**
     * The owner implements this to receive the tapped palette entry, including its paired text
     * color.
     */
    interface ColorListener {
        fun onColorSelected(textColor: TextColorModel)
    }
}
