package com.belsarel.mall.ui.shipmentdetails

/**
 * What WebViewActivity is opened for; its name travels in the intent.
 */
enum class WebviewPurposeEnum {
    TERMS_AND_CONDITION,
    TRACK_COURIER_SHIPMENT,
    PACKAGING_GUIDELINES,
    TOP_UP_INSTRUCTION,
    BILLER_BALANCE_CHECKER
}
