/*
 * Lists the gaming pins screens for tracking, each constant pairing the GAMING_PINS module tag
 * with a fixed screen name. It repeats every e-load screen name and adds a top-up instruction
 * screen.
 */
package com.belsarel.mall.util.viewappscreen

enum class GamingPinsScreen : AppScreenTrackable {
    INPUT_DETAIL {
        override var module = MallModule.GAMING_PINS.tag
        override var screen = "Input Detail"
    },

    SELECT_FROM_CONTACTS {
        override var module = MallModule.GAMING_PINS.tag
        override var screen = "Select From Contacts"
    },

    CHECKOUT {
        override var module = MallModule.GAMING_PINS.tag
        override var screen = "Checkout"
    },

    CHECKOUT_SUCCESSFUL {
        override var module = MallModule.GAMING_PINS.tag
        override var screen = "Checkout Successful"
    },

    ORDER_HISTORY {
        override var module = MallModule.GAMING_PINS.tag
        override var screen = "Order History"
    },

    ORDER_SUMMARY {
        override var module = MallModule.GAMING_PINS.tag
        override var screen = "Order Summary"
    },

    ORDER_STATUS_HISTORY {
        override var module = MallModule.GAMING_PINS.tag
        override var screen = "Order Status History"
    },

    /**
     * The only constant here with no counterpart in the e-load or bills payment enums.
     */
    TOP_UP_INSTRUCTION {
        override var module = MallModule.GAMING_PINS.tag
        override var screen = "Top-up Instruction"
    },

    /**
     * Kotlin allows the trailing comma after the last constant, and it adds no entry.
     */
    TERMS_AND_CONDITION {
        override var module = MallModule.GAMING_PINS.tag
        override var screen = "Terms and Conditions"
    },
}
