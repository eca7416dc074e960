/*
 * Defines the grocery screens as enum constants that AppScreenTrackable consumers can read for a
 * module name and a screen label. Every constant sets its module from MallModule.GROCERY.tag, so
 * all grocery screens report "Grocery" and differ only by their screen string. Both properties are
 * mutable vars on singleton constants, so assigning one changes what every later reader of that
 * constant sees, app-wide, for the rest of the process.
 */
package com.belsarel.mall.util.viewappscreen

/**
 * The labels, not the constant names, are what the properties expose: RE_ORDER_CART reports
 * "Reorder Cart" and CHECKOUT_SUCCESSFUL reports "Checkout Successful". Adding a constant shifts
 * the ordinal of every constant declared after it.
 */
enum class GroceryScreen : AppScreenTrackable {
    SELECT_GROCERY_LOCATION {
        // Evaluated once, when this constant is first initialized. Because MallModule.tag is a
        // val, the result is always "Grocery". Each other constant repeats this same assignment
        // instead of sharing it.
        override var module: String = MallModule.GROCERY.tag
        // A plain string literal; changing it changes the label that readers of this constant
        // receive.
        override var screen: String = "Select Grocery Location"
    },
    HOME {
        override var module: String = MallModule.GROCERY.tag
        override var screen: String = "Home"
    },
    HOME_SEARCH {
        override var module: String = MallModule.GROCERY.tag
        override var screen: String = "Home Search"
    },
    PRODUCT_SUBCATEGORY {
        override var module: String = MallModule.GROCERY.tag
        override var screen: String = "Product Subcategory"
    },
    PRODUCT_DETAIL {
        override var module: String = MallModule.GROCERY.tag
        override var screen: String = "Product Detail"
    },
    CART {
        override var module: String = MallModule.GROCERY.tag
        override var screen: String = "Cart"
    },
    RE_ORDER_CART {
        override var module: String = MallModule.GROCERY.tag
        override var screen: String = "Reorder Cart"
    },
    CHECKOUT {
        override var module: String = MallModule.GROCERY.tag
        override var screen: String = "Checkout"
    },
    TERMS_AND_CONDITIONS {
        override var module: String = MallModule.GROCERY.tag
        override var screen: String = "Terms and Conditions"
    },
    CHECKOUT_SUCCESSFUL {
        override var module: String = MallModule.GROCERY.tag
        override var screen: String = "Checkout Successful"
    },
    AISLES {
        override var module: String = MallModule.GROCERY.tag
        override var screen: String = "Aisles"
    },
    ORDER_HISTORY {
        override var module: String = MallModule.GROCERY.tag
        override var screen: String = "Order History"
    },
    ITEM_DETAILS {
        override var module: String = MallModule.GROCERY.tag
        override var screen: String = "Item Details"
    },
    ORDER_DETAILS {
        override var module: String = MallModule.GROCERY.tag
        override var screen: String = "Order Details"
    },
    SHIPMENT_DETAILS {
        override var module: String = MallModule.GROCERY.tag
        override var screen: String = "Shipment Details"
    },
    TRACK_SHIPMENT_HISTORY {
        override var module: String = MallModule.GROCERY.tag
        override var screen: String = "Track Shipment History"
    },
    SELECT_ITEMS_TO_CANCEL {
        override var module: String = MallModule.GROCERY.tag
        override var screen: String = "Select Items to Cancel"
    },
    ADD_REASON_FOR_CANCELLATION {
        override var module: String = MallModule.GROCERY.tag
        override var screen: String = "Add Reason for Cancellation"
    },
    CANCELLATION_REQUEST_SUMMARY {
        override var module: String = MallModule.GROCERY.tag
        override var screen: String = "Cancellation Request Summary"
    },
    CREATE_PRODUCT_REVIEW {
        override var module: String = MallModule.GROCERY.tag
        override var screen: String = "Create Product Review"
    },
    TO_REVIEW {
        override var module: String = MallModule.GROCERY.tag
        override var screen: String = "To Review"
    },
    REVIEW_HISTORY {
        override var module: String = MallModule.GROCERY.tag
        override var screen: String = "Review History"
    },
    ADDRESS_BOOK {
        override var module: String = MallModule.GROCERY.tag
        override var screen: String = "Address Book"
    },
    ADD_ADDRESS {
        override var module: String = MallModule.GROCERY.tag
        override var screen: String = "Add Address"
    },
    EDIT_ADDRESS {
        override var module: String = MallModule.GROCERY.tag
        override var screen: String = "Edit Address"
    },
    ADDRESS_PIN_LOCATION {
        override var module: String = MallModule.GROCERY.tag
        override var screen: String = "Address Pin Location"
    },
    /**
     * Reports the same module and screen pair as TERMS_AND_CONDITIONS, "Grocery" and "Terms and
     * Conditions". A consumer keyed only on these two values therefore sees both constants as the
     * same screen.
     */
    TERMS_AND_CONDITION {
        override var module: String = MallModule.GROCERY.tag
        override var screen: String = "Terms and Conditions"
    },
    TRACK_COURIER_SHIPMENT {
        override var module: String = MallModule.GROCERY.tag
        override var screen: String = "Track Courier Shipment"
    },
    /**
     * As the last constant, it ends with the semicolon that closes the enum's constant list.
     */
    REQUEST_STATUS_HISTORY {
        override var module: String = MallModule.GROCERY.tag
        override var screen: String = "Request Status History"
    };
}
