/*
 * Lists the bills payment screens as enum constants, each pairing the BILLS_PAYMENT module tag
 * with its own screen name. Names such as "Checkout" repeat in the other screen enums, so only
 * module and screen together tell screens apart.
 */
package com.belsarel.mall.util.viewappscreen

/**
 * Each constant overrides both properties in its own body, and they are var, so reassigning one
 * changes it for every user of that constant.
 */
enum class BillsPaymentScreen : AppScreenTrackable {
    INPUT_DETAIL {
        override var module = MallModule.BILLS_PAYMENT.tag
        override var screen = "Input Detail"
    },

    CHECKOUT {
        override var module = MallModule.BILLS_PAYMENT.tag
        override var screen = "Checkout"
    },

    CHECKOUT_SUCCESSFUL {
        override var module = MallModule.BILLS_PAYMENT.tag
        override var screen = "Checkout Successful"
    },

    ORDER_HISTORY {
        override var module = MallModule.BILLS_PAYMENT.tag
        override var screen = "Order History"
    },

    ORDER_SUMMARY {
        override var module = MallModule.BILLS_PAYMENT.tag
        override var screen = "Order Summary"
    },

    ORDER_STATUS_HISTORY {
        override var module = MallModule.BILLS_PAYMENT.tag
        override var screen = "Order Status History"
    },

    /**
     * No counterpart in the e-load or gaming pins enums.
     */
    BILLER_BALANCE_CHECKER {
        override var module = MallModule.BILLS_PAYMENT.tag
        override var screen = "Biller Balance Checker"
    },

    TERMS_AND_CONDITION {
        override var module = MallModule.BILLS_PAYMENT.tag
        override var screen = "Terms and Conditions"
    },
}
