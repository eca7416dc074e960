/*
 * A full-screen dialog for editing one styled text item: its text, its font from a fixed list, and
 * either a plain text color or a rounded background color with a derived text color. openDialog
 * hands in an optional StyleableTextBuilder and callback. onViewCreated then sets up the color
 * picker, the clicks and the input, in that order, and those steps load the builder's saved state
 * into the EditText. Picker and button events write colors into the shared builder at once. Done
 * also writes the text, a centered gravity and the chosen font, passes the builder to the callback
 * and dismisses.
 */
package com.belsarel.mediaeditor.ui

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belsarel.mediaeditor.R
import com.belsarel.mediaeditor.model.EditorColorModel
import com.belsarel.mediaeditor.model.EditorFontModel
import com.belsarel.mediaeditor.util.BackgroundColorSpan
import com.belsarel.mediaeditor.util.Keyboard
import com.belsarel.mediaeditor.util.StyleableTextBuilder
import com.belsarel.mediaeditor.widget.ColorPickerView
import kotlinx.android.synthetic.main.mediaeditor_dialog_text_editor.*

class TextEditorDialog : DialogFragment() {

    // Set only by openDialog. Every setter in this class is called on this instance, and the same
    // instance goes to onTextEditorDoneClick. It is held in a field, not in the fragment's
    // arguments, so a fragment recreated by the system starts with the default builder and no
    // callback.
    private var textBuilder: StyleableTextBuilder? = null
    private var textEditorCallback: TextEditorCallback? = null

    // Mode flag: true means the picker colors the rounded background span, false means it colors
    // the glyphs.
    private var hasBackgroundColor = false
    private var centerBackgroundSpan: BackgroundColorSpan? = null
    // Holds the text color in text mode and the background color in background mode; switchColor
    // reads it by the same rule.
    private var selectedColor = 0
    // Index into fonts; it must stay in 0..13 because it is read with fonts[fontIndex].
    private var fontIndex = 0
    private val defaultTextColor by lazy { ContextCompat.getColor(requireContext(), R.color.editor_pallet_white) }
    private val noBackgroundColor by lazy { ContextCompat.getColor(requireContext(), android.R.color.transparent) }

    // Entries are matched by name with single() in changeFontText, so names must stay unique.
    private val fonts = listOf(
        EditorFontModel("Normal", "Lato-Regular.ttf"),
        EditorFontModel("Authenia", "Authenia-Textured.otf"),
        EditorFontModel("Brothers", "BrothersOT-Regular.otf"),
        EditorFontModel("BamBoom", "CCBiffBamBoomOutline.otf"),
        EditorFontModel("Columbia", "ColumbiaTitlingMedium.otf"),
        EditorFontModel("Distillery", "DistilleryStrong.otf"),
        EditorFontModel("Gin Rough", "Gin-Rough.otf"),
        EditorFontModel("Gin Oblique", "Gin-Oblique.otf"),
        EditorFontModel("Industry", "IndustryInc-3D.otf"),
        EditorFontModel("Microbrew", "MicrobrewThreeD.otf"),
        EditorFontModel("Nexa Rust", "NexaRustSans-BlackShadow2.otf"),
        EditorFontModel("Pacific", "PacificNorthwestLetters-Regular.otf"),
        EditorFontModel("Trend", "TrendSansOne.otf"),
        EditorFontModel("True North", "TrueNorthScript-Regular.otf")
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.mediaeditor_dialog_text_editor, container, false)
    }

    // setUpInput must run after setUpColors, because setUpColors resets selectedColor to white and
    // setUpInput then replaces it with the saved color.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpColors()
        setUpClicks()
        setUpInput()
    }

    private fun setUpInput() {
        // Rounded to the nearest pixel: at density 2.75, 8 dp gives 22 px and 5 dp gives 14 px.
        val customPadding = dp(8)
        val customRadius = dp(5)
        centerBackgroundSpan = BackgroundColorSpan(
            getStyleableTextBuilder().textBackgroundColor,
            customPadding.toFloat(), customRadius
        )
        et_input.setText(getStyleableTextBuilder().text)
        et_input.setShadowLayer(customPadding.toFloat(), 0f, 0f, 0)
        et_input.setPadding(customPadding, 0, customPadding, 0)
        // A builder with no saved typeface gets the first font, "Normal". changeFontText moves
        // fontIndex to the font that is shown, so the first label click and Done both count from
        // the saved font.
        changeFontText(getStyleableTextBuilder().typefaceName ?: "Normal")
        Keyboard.showForceKeyboard(requireActivity(), et_input)

        // A transparent background marks a builder saved in text mode; any other value reopens in
        // background mode with that color selected.
        if (getStyleableTextBuilder().textBackgroundColor == noBackgroundColor) {
            selectedColor = getStyleableTextBuilder().textColor
            setTextColor()
        } else {
            selectedColor = getStyleableTextBuilder().textBackgroundColor
            setBackgroundColor()
        }
    }

    // The default builder is created on first use and cached, so later calls edit the same object.
    // It needs a context because of the lazy colors.
    private fun getStyleableTextBuilder() = textBuilder ?: defaultStyleableTextBuilder().also {
        textBuilder = it
    }

    private fun defaultStyleableTextBuilder(): StyleableTextBuilder {
        return StyleableTextBuilder("")
                .setTextBackgroundColor(noBackgroundColor)
                .setTextColor(defaultTextColor)
    }

    private fun dp(dp: Int): Int {
        val scale: Float = resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }

    // In background mode the picker's colorAsText becomes the text color, so the text stays
    // readable on the chosen background.
    private fun setUpColors() {
        selectedColor = defaultTextColor
        cpv_color.setSelectedColor(selectedColor)
        cpv_color.setColorPickerChangeListener(object : ColorPickerView.ColorPickerChangeListener {
            override fun onColorPickerChangeListener(editorColorModel: EditorColorModel) {
                selectedColor = editorColorModel.color
                if (hasBackgroundColor) {
                    getStyleableTextBuilder().setTextColor(editorColorModel.colorAsText)
                    getStyleableTextBuilder().setTextBackgroundColor(editorColorModel.color)
                    applyBackground()
                } else {
                    getStyleableTextBuilder().setTextColor(editorColorModel.color)
                    getStyleableTextBuilder().setTextBackgroundColor(noBackgroundColor)
                    applyTextColor()
                }
            }
        })
    }

    private fun setUpClicks() {
        tv_done.setOnClickListener {
            updateStyleableTextBuilder()
            textEditorCallback?.onTextEditorDoneClick(getStyleableTextBuilder())
            Keyboard.hideForceKeyboard(requireActivity(), et_input)
            dismiss()
        }
        iv_background_color.setOnClickListener {
            setBackgroundColor()
        }
        iv_text_color.setOnClickListener {
            setTextColor()
        }
        tv_font_label.setOnClickListener {
            // Cycles through all 14 fonts: index 12 moves to 13 ("True North"), and 13 wraps to 0.
            // The 12 must change if fonts changes size.
            fontIndex = if(fontIndex > 12) {
                0
            }else {
                fontIndex + 1
            }

            changeFontText(fonts[fontIndex].name)
        }
    }

    // Writes only the current font and text here; colors were already written on each picker or
    // mode change. Gravity is always forced to center.
    private fun updateStyleableTextBuilder() {
        getStyleableTextBuilder().setText(et_input.text.toString())
        getStyleableTextBuilder().setGravity(Gravity.CENTER)
        getStyleableTextBuilder().setTypefaceName(fonts[fontIndex].name)
        getStyleableTextBuilder().setTextStyle(Typeface.createFromAsset(context!!.assets,
                "media_editor_font/${fonts[fontIndex].font}"))
    }

    private fun changeFontText(fontName: String) {
        // single throws unless exactly one font has this name, so a saved typefaceName outside the
        // list fails here.
        val styleFont = fonts.single { it.name == fontName }
        fontIndex = fonts.indexOf(styleFont)
        requireActivity().runOnUiThread {
            tv_font_label.apply {
                text = styleFont.name
                setFontStyle(this, styleFont.font)
            }
            et_input.apply {
                setFontStyle(this, styleFont.font)
            }
        }
    }

    private fun setFontStyle(textView: TextView, font: String) {
        textView.typeface = Typeface.createFromAsset(requireActivity().assets, "media_editor_font/$font")
    }

    private fun setTextColor() {
        hasBackgroundColor = false
        iv_text_color.visibility = View.INVISIBLE
        iv_background_color.visibility = View.VISIBLE

        // The watcher is removed before setText so it cannot put the span back. Setting the plain
        // String drops the background span, and setSelection keeps the cursor at the end.
        et_input.run {
            removeTextChangedListener(textWatcher)
            val text = text.toString()
            setText(text)
            setSelection(length())
        }
        switchColor()
    }

    // Only the button for the other mode is visible, so a click here normally comes from text mode
    // with no watcher attached. The watcher then keeps the span over new input.
    private fun setBackgroundColor() {
        hasBackgroundColor = true
        iv_text_color.visibility = View.VISIBLE
        iv_background_color.visibility = View.INVISIBLE

        applyBackground()
        et_input.addTextChangedListener(textWatcher)
        switchColor()
    }

    // Applies selectedColor to the mode just chosen. In background mode the text color comes from
    // the picker view's getTextColorByBackground.
    private fun switchColor() {
        if (hasBackgroundColor) {
            getStyleableTextBuilder().setTextColor(cpv_color.getTextColorByBackground(selectedColor))
            getStyleableTextBuilder().setTextBackgroundColor(selectedColor)
            applyBackground()
        } else {
            getStyleableTextBuilder().setTextColor(selectedColor)
            getStyleableTextBuilder().setTextBackgroundColor(noBackgroundColor)
            applyTextColor()
        }
    }

    // Only afterTextChanged acts; the other two callbacks are required by TextWatcher and left
    // empty.
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(editable: Editable?) {
            val span = centerBackgroundSpan
            if (span != null && editable != null) {
                // Setting the same span object again moves it, so after each edit the single
                // background covers the whole text from 0 to its new length.
                editable.setSpan(span, 0, editable.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    // One span instance is recolored and stretched over the current text rather than replaced, so
    // the watcher and this method keep working on the same object.
    private fun applyBackground() {
        centerBackgroundSpan?.updateColor(getStyleableTextBuilder().textBackgroundColor)
        et_input.setTextColor(getStyleableTextBuilder().textColor)
        et_input.text?.setSpan(centerBackgroundSpan, 0, et_input.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun applyTextColor() {
        et_input.setTextColor(getStyleableTextBuilder().textColor)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = R.style.MediaEditorNoDialogAnimation
        return dialog
    }

    // Runs in onStart because the dialog's window exists by then. It stretches the window to full
    // screen and makes its backdrop transparent, so only the layout's own views draw.
    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    // Done calls onTextEditorDoneClick and then dismiss(), so onDismiss follows it. Closing by
    // other means calls only onDismiss.
    interface TextEditorCallback {

        fun onTextEditorDoneClick(styleableTextBuilder: StyleableTextBuilder)

        fun onDismiss()
    }

    // The callback is notified before the fragment's own dismiss handling runs.
    override fun onDismiss(dialog: DialogInterface) {
        textEditorCallback?.onDismiss()
        super.onDismiss(dialog)
    }

    companion object {

        private const val TAG = "TextEditorDialog"

        /**
         * A null textBuilder opens the dialog with empty text, white glyphs and no background.
         */
        fun openDialog(fragmentManager: FragmentManager, textBuilder: StyleableTextBuilder?,
                       textEditorCallback: TextEditorCallback? = null) {
            TextEditorDialog().apply {
                this.textEditorCallback = textEditorCallback
                this.textBuilder = textBuilder
            }.show(fragmentManager, TAG)
        }

    }
}
