/*
 * Builds a horizontal strip of color swatches by inflating a layout and attaching a
 * ColorPickerAdapter to its RecyclerView. The adapter reports taps back here, where the tapped
 * color is stored in selectedColor and passed on to the registered ColorPickerChangeListener.
 * Callers can set the highlighted swatch with setSelectedColor and can ask the adapter for a text
 * color that suits a given background.
 */
package com.belsarel.mediaeditor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mediaeditor.R
import com.belsarel.mediaeditor.model.EditorColorModel
import com.belsarel.mediaeditor.ui.ColorPickerAdapter
import kotlinx.android.synthetic.main.mediaeditor_view_color_picker.view.*

class ColorPickerView : LinearLayout {

    // Lazily created, so the adapter is first built when setUpColors attaches it during
    // construction.
    private val adapter by lazy {
        ColorPickerAdapter(context)
    }

    private val defaultTextColor by lazy {
        ContextCompat.getColor(context, R.color.editor_pallet_white)
    }

    // Property initializers run before the secondary constructor bodies, so this is already 0 when
    // initView runs, and the adapter starts out with 0 as its selection.
    private var selectedColor: Int = 0

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    // Null until setColorPickerChangeListener is called, so earlier taps only update
    // selectedColor.
    private var listener: ColorPickerChangeListener? = null
    private fun initView() {
        addView(View.inflate(context, R.layout.mediaeditor_view_color_picker, null))
        setUpColors()
    }

    private fun setUpColors() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rv_color.layoutManager = layoutManager
        rv_color.adapter = adapter
        // Must be called after the adapter is attached; at this point it always passes the initial
        // value 0.
        adapter.setSelected(selectedColor)
        adapter.colorPickerClickListener = object : ColorPickerAdapter.OnColorPickerClickListener {
            override fun onColorPickerClickListener(editorColorModel: EditorColorModel) {
                // The stored color is updated before the listener runs, so the listener sees a
                // consistent state.
                selectedColor = editorColorModel.color
                listener?.onColorPickerChangeListener(editorColorModel)
            }
        }
    }

    fun setColorPickerChangeListener(listener: ColorPickerChangeListener) {
        this.listener = listener
    }

    // Changes only the highlighted swatch and does not notify the listener.
    fun setSelectedColor(color: Int) {
        selectedColor = color
        adapter.setSelected(selectedColor)
    }

    // Delegates the choice of contrasting text color entirely to the adapter.
    fun getTextColorByBackground(resColor: Int): Int {
        return adapter.getTextColorByBackground(resColor)
    }

    interface ColorPickerChangeListener {
        fun onColorPickerChangeListener(editorColorModel: EditorColorModel)
    }
}
