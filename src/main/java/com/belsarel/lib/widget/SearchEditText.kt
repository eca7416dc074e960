/*
 * Search field built from an inflated layout with an edit text and a clear button, reporting the
 * trimmed query to a callback once typing pauses. Construction reads the XML attributes, applies
 * hint, text, digits and input type, and only then attaches the text watcher. Each edit cancels
 * the pending timer and starts a new one-second timer whose task reads the current callback and
 * text when it fires.
 */
package com.belsarel.lib.widget

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.belsarel.R
import extensions.bindClick
import java.util.Timer

/**
 * Basic text-field that is used to search for objects.
 * you can adjust the seach to, numbers, alphabetic etc.
 *
 * use: item_search_bar_v2.xml
 */
class SearchEditText : LinearLayout {
    // MARK: Constructor functions

    constructor(context: Context) : super(context) {
        initAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initAttributes(attrs)
    }

    // MARK: View properties

    private var searchCallback: ((String) -> Unit)? = null
    /**
     * Kotlin runs these initializers before any constructor body, so values written by
     * initAttributes are not overwritten.
     */
    private var lastText: String = ""
    private var hintText: String = "Search..."
    private var debounceTimer: Timer? = null
    /**
     * Empty means no digit restriction, and the key listener that comes with the input type is
     * kept.
     */
    private var digits: String = ""
    private var inputType: Int =
        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_NORMAL

    fun setDigits(value: String) {
        this.digits = value
        applyInputSettings()
    }

    fun setInputType(value: Int) {
        this.inputType = value
        applyInputSettings()
    }

    /**
     * Setting a key listener also changes the edit text's input type, so setRawInputType restores
     * the chosen keyboard type without replacing the digits filter.
     */
    private fun applyInputSettings() {
        val editText = findViewById<EditText>(R.id.searchET)
        editText.inputType = inputType
        if (digits.isNotEmpty()) {
            editText.keyListener = DigitsKeyListener.getInstance(digits)
            editText.setRawInputType(inputType)
        }
    }

    /**
     * Unlike setOnSearchTextChange, this accepts null to stop reports.
     */
    fun setSearchTextChange(value: ((String) -> Unit)?) {
        searchCallback = value
    }

    /**
     * The timer task reads the callback here when it fires, so a callback replaced during the
     * delay is the one that gets called.
     */
    fun currentSearchCallback(): ((String) -> Unit)? {
        return this.searchCallback
    }

    // MARK: Initialize function

    /**
     * Initialize the view.
     */
    private fun initAttributes(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.item_search_bar_v2, this)

        val attributesArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.SearchEditText
        )

        // Styled attributes are read by position within the SearchEditText styleable. Text is set
        // before the watcher exists, so an initial value triggers no search.
        setHint(attributesArray.getString(1) ?: "Search...")
        setText(attributesArray.getString(2) ?: "")
        digits = attributesArray.getString(0) ?: ""
        inputType = attributesArray.getInt(
            3,
            InputType.TYPE_CLASS_TEXT
        )

        attributesArray.recycle()

        setupSearchField()
    }

    private fun setupSearchField() {
        findViewById<EditText>(R.id.searchET).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Example: type a, then b 300 ms later; b's beforeTextChanged cancels the first
                // timer, and the callback runs once with "ab" 1000 ms after b.
                debounceTimer = Timer()
                debounceTimer?.schedule(SearchEditTextTimerTask(this@SearchEditText), 1000)

                // The clear button shows only while the field holds text.
                findViewById<TextView>(R.id.searchCancelBTN).visibility =
                    if (editable?.length == 0) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
                // Cancelling stops the pending search task; the timer is null before the first
                // edit.
                debounceTimer?.cancel()
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        findViewById<EditText>(R.id.searchET).inputType = inputType

        if (digits.isNotEmpty()) {
            findViewById<EditText>(R.id.searchET).keyListener =
                DigitsKeyListener.getInstance(digits)
            findViewById<EditText>(R.id.searchET).setRawInputType(inputType)
        }

        findViewById<TextView>(R.id.searchCancelBTN).visibility = View.GONE
        findViewById<TextView>(R.id.searchCancelBTN).bindClick {
            // Clearing goes through the watcher, so one second later the callback receives an
            // empty string.
            findViewById<EditText>(R.id.searchET).setText("")
        }
    }

    // MARK: Convenience functions

    /**
     * call this function if you want to be notified when the text changes.
     */
    fun setOnSearchTextChange(searchTextChange: ((String) -> Unit)) {
        this.searchCallback = searchTextChange
    }

    /**
     * get the searched for text.
     */
    fun getSearchText(): String {
        // Returns the raw text; only the debounced callback trims it.
        return findViewById<EditText>(R.id.searchET).text.toString()
    }

    /**
     * Set the search text.
     */
    fun setText(text: String) {
        findViewById<EditText>(R.id.searchET).setText(text)

        this.lastText = text
    }

    /**
     * Set the hint text that shows when the search field is empty.
     */
    fun setHint(newHint: String) {
        findViewById<EditText>(R.id.searchET).hint = newHint

        this.hintText = newHint
    }
}
