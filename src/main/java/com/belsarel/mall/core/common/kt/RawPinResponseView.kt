/*
 * Renders a raw PIN response string as a list of key/value rows, each with a copy button. Each
 * assignment to rawPinResponse clears the parsed map and ll_parent. processRawResponse then splits
 * the text into pairs in rawPinResponseMap, and displayRawResponse inflates one row per entry, or
 * two "processing" rows when the text is null or empty. The layout is inflated in init, so
 * ll_parent exists before any assignment.
 */
package com.belsarel.mall.core.common.kt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.belsarel.mall.R
import com.belsarel.mall.util.extensions.copyToClipBoard
import kotlinx.android.synthetic.main.custom_raw_pin_list_item.view.*
import kotlinx.android.synthetic.main.gaming_pins_view_raw_response.view.*

class RawPinResponseView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle) {
    // The initial null is stored without calling the setter, so nothing is shown until the first
    // assignment.
    var rawPinResponse: String? = null
        set(value) {
            // Each assignment re-parses and rebuilds the rows in ll_parent; the map and the
            // parent are cleared first, so only rows from the latest response are shown.
            field = value
            rawPinResponseMap.clear()
            ll_parent.removeAllViews()
            processAndDisplayRawResponse()
        }

    // Insertion-ordered, so rows follow the order in which keys appear in the response; a repeated
    // key keeps its first position but takes the later value.
    private val rawPinResponseMap = mutableMapOf<String, String>()

    init {
        inflate(context, R.layout.gaming_pins_view_raw_response, this)
    }

    private fun processAndDisplayRawResponse() {
        processRawResponse()
        displayRawResponse()
    }

    private fun processRawResponse() {
        // Two-word labels are joined with underscores first so each stays one token; for example
        // "SERIAL 123 PIN VOUCHER 456" becomes [SERIAL, 123, PIN_VOUCHER, 456]. Null yields an
        // empty list and so an empty map.
        val list = rawPinResponse
            ?.replace(PIN_VOUCHER_VALUE, PIN_VOUCHER)
            ?.replace(SECURITY_CODE_VALUE, SECURITY_CODE)
            ?.split(" ") ?: listOf()
        // A single token, such as a bare code with no label, is stored under PIN. An empty string
        // also lands here as PIN to "", though the display step ignores the map in that case.
        if (list.size == 1) {
            rawPinResponseMap[PIN] = list[0]
        } else if (list.size >= 2) {
            for (i in list.indices) {
                // Even indexes are keys and the next token is the value. With an odd count the
                // trailing token is dropped, and repeated spaces add empty tokens that shift the
                // pairing.
                if (i % 2 == 0 && i + 1 < list.size) {
                    // Turns PIN_VOUCHER back into "PIN VOUCHER" for display; underscores in any
                    // other key are replaced too.
                    val key = list[i].replace("_", " ")
                    val value = list[i + 1]
                    rawPinResponseMap[key] = value
                }
            }
        }
    }

    private fun displayRawResponse() {
        // Null or empty input shows fixed PIN and serial placeholder rows with no copy action.
        if (rawPinResponse.isNullOrEmpty()) {
            LayoutInflater.from(ll_parent.context).inflate(R.layout.custom_raw_pin_list_item, ll_parent, false)
                .apply {
                    tv_pin_key.text = this@RawPinResponseView.context.getString(R.string.order_status_pin_key)
                    tv_pin_value.text = this@RawPinResponseView.ll_parent.context.getString(R.string.order_status_processing)
                    this@RawPinResponseView.ll_parent.addView(this)
                }
            LayoutInflater.from(ll_parent.context).inflate(R.layout.custom_raw_pin_list_item, ll_parent, false)
                .apply {
                    tv_pin_key.text = this@RawPinResponseView.context.getString(R.string.order_status_serial_key)
                    tv_pin_value.text = this@RawPinResponseView.ll_parent.context.getString(R.string.order_status_processing)
                    this@RawPinResponseView.ll_parent.addView(this)
                }
        } else {
            for ((key, value) in rawPinResponseMap) {
                LayoutInflater.from(ll_parent.context)
                    .inflate(R.layout.custom_raw_pin_list_item, ll_parent, false)
                    .apply {
                        tv_pin_key.text = "$key:"
                        // An empty value shows the processing text, but the copy button still
                        // copies the empty value.
                        tv_pin_value.text = value.takeIf { it.isNotEmpty() }
                            ?: this@RawPinResponseView.ll_parent.context.getString(R.string.order_status_processing)
                        iv_copy.setOnClickListener {
                            copyToClipBoard(
                                this@RawPinResponseView.ll_parent.context,
                                key,
                                value,
                                this@RawPinResponseView.ll_parent.context.getString(R.string.lykashop_copy_to_clipboard_message)
                            )
                        }
                        this@RawPinResponseView.ll_parent.addView(this)
                    }
            }
        }
    }

    companion object {
        private const val PIN = "PIN"

        private const val PIN_VOUCHER = "PIN_VOUCHER"
        private const val PIN_VOUCHER_VALUE = "PIN VOUCHER"

        private const val SECURITY_CODE = "SECURITY_CODE"
        private const val SECURITY_CODE_VALUE = "SECURITY CODE"

        /**
         * Sample responses in the one-token, label-value and two-word-label shapes that
         * processRawResponse parses.
         */
        const val MOCK_RAW_RESPONSE_GARENA = "CARD 100025411 PIN 5182477428642962"
        const val MOCK_RAW_RESPONSE_ITUNES = "XHLY9Y7Y5X8JRV89"
        const val MOCK_RAW_RESPONSE_RAZER_GOLD = "SERIAL 6006462261 PIN VOUCHER 26619739463798"
        const val MOCK_RAW_RESPONSE_STEAM = "PIN 8798W-VMI7L-3DXQ6"
        const val MOCK_RAW_RESPONSE_SECURITY_CODE = "SERIAL 6006462261 SECURITY CODE 26619739463798"
    }
}
