/*
 * Lists the e-load screens for tracking, each constant pairing the E_LOAD module tag with a fixed
 * screen name. Unlike the bills payment set, it has a contacts screen and no biller balance
 * checker.
 */
package com.belsarel.mall.util.viewappscreen

enum class ELoadScreen : AppScreenTrackable {
    INPUT_DETAIL {
        override var module = MallModule.E_LOAD.tag
        override var screen = "Input Detail"
    },

    /**
     * Same screen string as the gaming pins contacts screen, so only the module tag separates the
     * two.
     */
    SELECT_FROM_CONTACTS {
        override var module = MallModule.E_LOAD.tag
        override var screen = "Select From Contacts"
    },

    CHECKOUT {
        override var module = MallModule.E_LOAD.tag
        override var screen = "Checkout"
    },

    CHECKOUT_SUCCESSFUL {
        override var module = MallModule.E_LOAD.tag
        override var screen = "Checkout Successful"
    },

    ORDER_HISTORY {
        override var module = MallModule.E_LOAD.tag
        override var screen = "Order History"
    },

    ORDER_SUMMARY {
        override var module = MallModule.E_LOAD.tag
        override var screen = "Order Summary"
    },

    ORDER_STATUS_HISTORY {
        override var module = MallModule.E_LOAD.tag
        override var screen = "Order Status History"
    },

    TERMS_AND_CONDITION {
        override var module = MallModule.E_LOAD.tag
        override var screen = "Terms and Conditions"
    }
}
