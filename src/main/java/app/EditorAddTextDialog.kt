/*
 * A dialog fragment for entering and styling a text item whose result is collected in a single
 * StyleableTextBuilder, either the one passed to newInstance or a default one created on first
 * access. onViewReady first fills the font list and restores the builder's text, typeface and
 * colors, then wires the buttons, then the horizontal color picker. The dialog has two modes:
 * color mode paints a rounded background span behind the whole text, and font mode only tints the
 * text over a transparent background. selectedColor moves between the builder's background and
 * text color depending on the mode. Done writes text, gravity and typeface into the builder, hands
 * it to the listener and dismisses.
 */
package app

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.belsarel.R
import ja.burhanrashid52.photoeditor.BackgroundColorSpan
import ja.burhanrashid52.photoeditor.StyleableTextBuilder
import kotlinx.android.synthetic.main.dialog_editor_add_text.*
import o.setOnSafeClickListener
import com.belsarel.mediaeditor.model.EditorFontModel as FontItem
import com.belsarel.mediaeditor.util.Keyboard

class EditorAddTextDialog : BaseDialogFragment() {
    
    companion object {
        
        private val dialogTag: String = EditorAddTextDialog::class.java.simpleName
        
        fun tag(): String {
            return dialogTag
        }
        
        /**
         * Both values are set straight on the fields, and a null builder is replaced by a default
         * one the first time getStyleableTextBuilder runs.
         */
        fun newInstance(styleableTextBuilder: StyleableTextBuilder?, listener: TextEditorListener?): EditorAddTextDialog {
            val instance = EditorAddTextDialog()
            instance.textBuilder = styleableTextBuilder
            instance.listener = listener
            return instance
        }
    }

    /**
     * These colors are resolved lazily through context!!, so they can only be read once the
     * fragment is attached.
     */
    private val defaultTextColor: Int by lazy { ContextCompat.getColor(context!!, R.color.moment_pallet_white) }
    private val blackColor: Int by lazy { ContextCompat.getColor(context!!, R.color.moment_pallet_black) }
    private val transparentColor: Int by lazy { ContextCompat.getColor(context!!, R.color.transparent) }

    var textBuilder: StyleableTextBuilder? = null

    /**
     * Caches the default builder in textBuilder so every later call edits and returns the same
     * instance.
     */
    private fun getStyleableTextBuilder(): StyleableTextBuilder {
        val builder = textBuilder ?: createDefaultBuilder()
        textBuilder = builder
        return builder
    }

    private fun createDefaultBuilder(): StyleableTextBuilder =
        StyleableTextBuilder("")
            .setTextBackgroundColor(transparentColor)
            .setTextColor(defaultTextColor)

    val colorPanel: TextColorAdapter by lazy { TextColorAdapter(context!!) }
    val fontList: MutableList<FontItem> = mutableListOf()
    /**
     * Holds the background color in color mode and the text color in font mode; initEditor seeds
     * it from the builder.
     */
    var selectedColor: Int = 0

    var isColorMode = false
        private set

    var fontIndex = 0
        private set

    var listener : TextEditorListener? = null

    var backgroundSpan : BackgroundColorSpan? = null
        private set

    override fun getLayoutId(): Int = R.layout.dialog_editor_add_text

    override fun onViewReady(savedInstanceState: Bundle?) {
        initEditor()
        setupButtons()
        setupColorRecycler()

    }

    private fun setupColorRecycler() {
        val layoutManager = LinearLayoutManager(context,
            LinearLayoutManager.HORIZONTAL, false)
        defaultRV.layoutManager = layoutManager
        defaultRV.adapter = colorPanel
        colorPanel.selectColor(selectedColor)
        colorPanel.listener = (object : TextColorAdapter.ColorListener {
            override fun onColorSelected(textColorModel: TextColorModel) {
                selectedColor = textColorModel.color
                // In color mode the swatch's background color is used, and colorAsText supplies a
                // text color to go with it; font mode uses the swatch color for the text and
                // clears the background.
                if (isColorMode) {
                    getStyleableTextBuilder().setTextColor(textColorModel.colorAsText)
                    getStyleableTextBuilder().setTextBackgroundColor(textColorModel.color)
                    applySpan()
                } else {
                    getStyleableTextBuilder().setTextColor(textColorModel.color)
                    getStyleableTextBuilder().setTextBackgroundColor(transparentColor)
                    applyTextColor()
                }
            }
        })
    }

    private fun setupButtons() {
        doneBTN.setOnSafeClickListener {
            getStyleableTextBuilder().setText(inputET.text.toString())
            getStyleableTextBuilder().setGravity(android.view.Gravity.CENTER)
            // Index 0 is "Normal", which has no asset file and gets Typeface.DEFAULT; index 2, for
            // example, loads "media_editor_font/BrothersOT-Regular.otf".
            if (fontIndex != 0) {
                getStyleableTextBuilder().setTextStyle(Typeface.createFromAsset(context!!.assets,  "media_editor_font/" + fontList[fontIndex].font))
            } else {
                getStyleableTextBuilder().setTextStyle(Typeface.DEFAULT)

            }
            getStyleableTextBuilder().setTyfaceName(fontList[fontIndex].name)
            listener?.onTextDone(getStyleableTextBuilder())


            Keyboard.hideForceKeyboard(requireActivity(), inputET)
            dismiss()
        }
        backgroundColorBTN.setOnSafeClickListener {
            showColorMode()
        }

        textColorBTN.setOnSafeClickListener {
            showFontMode()
        }

        // With 14 fonts, lastIndex is 13, so tapping on "True North" goes back to "Normal" at 0.
        fontLabelTXT.setOnClickListener {
            // wrap around to the first font after the last one
            if (fontIndex == fontList.lastIndex) {
                fontIndex = 0
            } else {
                fontIndex += 1
            }
            showFont(fontList[fontIndex].name)
        }
    }

    private fun showColorMode() {
        isColorMode = true
        textColorBTN.visibility = View.VISIBLE
        backgroundColorBTN.visibility = View.INVISIBLE

        applySpan()
        // The watcher stretches the background span over text typed while color mode is active.
        inputET.addTextChangedListener(textWatcher)
        refreshColors()
    }

    private fun refreshColors() {
        if (isColorMode) {
            getStyleableTextBuilder().setTextColor(colorPanel.textColorFor(selectedColor))
            getStyleableTextBuilder().setTextBackgroundColor(selectedColor)
            applySpan()
        } else {
            getStyleableTextBuilder().setTextColor(selectedColor)
            getStyleableTextBuilder().setTextBackgroundColor(transparentColor)
            applyTextColor()
        }
    }

    private fun showFontMode() {
        isColorMode = false
        textColorBTN.visibility  = View.INVISIBLE
        backgroundColorBTN.visibility = View.VISIBLE
        // The watcher is removed, and the text is reset to a plain string so the background span
        // no longer covers the text; the cursor is then moved back to the end.
        inputET.removeTextChangedListener(textWatcher)
        val tempText = inputET.text.toString()
        inputET.setText(tempText)
        inputET.setSelection(inputET.length())
        refreshColors()
    }

    /**
     * After each edit the span is set again from 0 to the new length, so newly typed characters
     * also get the background.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (backgroundSpan != null && s != null) {
                s.setSpan(backgroundSpan, 0, s.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * backgroundSpan is one shared object: its color is updated in place and then re-set over the
     * full current length, which moves it rather than adding a second span.
     */
    private fun applySpan() {
        if (backgroundSpan != null) {
            backgroundSpan!!.updateColor(getStyleableTextBuilder().textBackgroundColor)
        }
        inputET.setTextColor(getStyleableTextBuilder().textColor)
        val text =  inputET.editableText
        text?.setSpan(backgroundSpan, 0, inputET.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    private fun applyTextColor() {
        inputET.setTextColor(getStyleableTextBuilder().textColor)
    }

    private fun showFont(fontName: String) {
        // single throws unless exactly one font has this name; the names built in initEditor are
        // distinct.
        fontList.single { it.name == fontName }.let {
            requireActivity().runOnUiThread(Runnable {
                if (fontName != "Normal") {
                    fontLabelTXT.text = it.name
                    FontUtils.setTextViewFont(fontLabelTXT, context, it.font)
                    FontUtils.setEditTextFont(inputET, context, it.font)
                } else {
                    fontLabelTXT.text = it.name
                    fontLabelTXT.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                    inputET.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

                }
            })

        }
    }

    /**
     * The font list must exist before fontIndex is looked up, and backgroundSpan must exist before
     * showColorMode applies it; a null typefaceName counts as "Normal", giving index 0.
     */
    private fun initEditor() {
        fontList.clear()
        fontList.add(0, FontItem( "Normal","Normal"))
        fontList.add(1, FontItem( "Authenia", "Authenia-Textured.otf"))
        fontList.add(2, FontItem( "Brothers","BrothersOT-Regular.otf"))
        fontList.add(3, FontItem( "BamBoom","CCBiffBamBoomOutline.otf"))
        fontList.add(4, FontItem( "Columbia","ColumbiaTitlingMedium.otf"))
        fontList.add(5, FontItem( "Distillery", "DistilleryStrong.otf"))
        fontList.add(6, FontItem( "Gin Rough", "Gin-Rough.otf"))
        fontList.add(7, FontItem( "Gin Oblique", "Gin-Oblique.otf"))
        fontList.add(8, FontItem( "Industry", "IndustryInc-3D.otf"))
        fontList.add(9, FontItem( "Microbrew", "MicrobrewThreeD.otf"))
        fontList.add(10, FontItem( "Nexa Rust", "NexaRustSans-BlackShadow2.otf"))
        fontList.add(11, FontItem( "Pacific", "PacificNorthwestLetters-Regular.otf"))
        fontList.add(12, FontItem( "Trend", "TrendSansOne.otf"))
        fontList.add(13, FontItem( "True North", "TrueNorthScript-Regular.otf"))


        val padding = dpToPx(8)
        val cornerRadius = dpToPx(5)
        backgroundSpan = BackgroundColorSpan(
            getStyleableTextBuilder().textBackgroundColor,
            padding.toFloat(),
            cornerRadius
        )
        inputET.setText(getStyleableTextBuilder().text)
        inputET.setShadowLayer(padding.toFloat(), 0f, 0f, 0)
        inputET.setPadding(padding, 0, padding,0)
        inputET.setTypeface(getStyleableTextBuilder().textStyle)
        Logger.debug("snow","TyFace ${getStyleableTextBuilder().typefaceName}")
        fontIndex =  fontList.indexOfLast { it.name == (getStyleableTextBuilder().typefaceName ?: "Normal") }
        showFont(getStyleableTextBuilder().typefaceName ?: "Normal")

        Keyboard.showForceKeyboard(requireActivity(), inputET)

        // A transparent stored background means the text was only tinted, so font mode starts with
        // the text color selected; any other background starts color mode with that background
        // selected.
        if ( getStyleableTextBuilder().textBackgroundColor == transparentColor) {
            selectedColor = getStyleableTextBuilder().textColor
            showFontMode()
        } else {
            selectedColor = getStyleableTextBuilder().textBackgroundColor
            showColorMode()
        }
    }

    /**
     * Rounds to the nearest pixel, e.g. 8 dp at density 2.0 gives 8*2+0.5=16.5, so 16 px, and 5 dp
     * at density 1.5 gives 8 px.
     */
    private fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    override fun onStart() {
        super.onStart()
        onStartSetup()
    }

    /**
     * On Done, onTextDone fires first, and dismiss then leads to onDismissed through onDismiss.
     */
    interface TextEditorListener {
        fun onDismissed()
        fun onTextDone(styleableTextBuilder: StyleableTextBuilder)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        listener?.onDismissed()
        super.onDismiss(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window can be null, so the animation style is only set when it exists; the style
        // replaces the dialog's window animations.
        if (dialog.window != null) {
            dialog.window!!
                .attributes
                .windowAnimations = R.style.NoDialogAnimation
        }
        return dialog
    }

}
