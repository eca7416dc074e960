/*
 * Lists the screens of the purchases flow as analytics labels: each constant implements
 * AppScreenTrackable by supplying a module tag and a readable screen name, and the
 * trackViewAppScreen extensions pass one of these constants to MallAnalyticsEvents when a Fragment
 * or Activity is shown. Every constant reports MallModule.PURCHASES.tag as its module, so only the
 * screen string tells them apart in a reported event. The labels are fixed strings, not derived
 * from the constant names, so renaming a constant leaves what is reported unchanged, while editing
 * a string changes it.
 */
package com.belsarel.mall.util.viewappscreen

/**
 * Each entry has its own body, so every constant is a separate singleton that holds its own module
 * and screen properties.
 */
enum class PurchasesScreen : AppScreenTrackable {
    HOME {
        // Declared as var, so this property lives on the one shared constant instance; an
        // assignment anywhere changes the module that every later tracking call reads for this
        // screen.
        override var module: String = MallModule.PURCHASES.tag
        // Together with the module tag, this string is what identifies the screen in the tracked
        // event; changing it changes the reported screen name.
        override var screen: String = "Home"
    },
    HOME_SEARCH {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Home Search"
    },
    E_SERVICES_PRODUCT {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "E-Services Product"
    },
    FOR_YOU_PRODUCT {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "For You Product"
    },
    MOST_POPULAR_PRODUCT {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Most Popular Product"
    },
    FEATURED_BRANDS_PRODUCTS {
        override var module: String = MallModule.PURCHASES.tag
        // The reported label is singular "Product", although the constant name is plural.
        override var screen: String = "Featured Brands Product"
    },
    MEDICAL_SUPPLIES_PRODUCT {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Medical Supplies Product"
    },
    PRODUCT_CATEGORY {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Product Category"
    },
    PRODUCT_SUBCATEGORY {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Product Subcategory"
    },
    PRODUCT_DETAIL {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Product Detail"
    },
    PRODUCT_REVIEW {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Product Review"
    },
    PRODUCT_VARIATION_DETAIL {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Product Variation Detail"
    },
    CART {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Cart"
    },
    CHECKOUT {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Checkout"
    },
    TERMS_AND_CONDITION {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Terms and Conditions"
    },
    /**
     * The label is spelled "Successful", while the constant keeps its own spelling; code that
     * refers to this entry must use CHECKOUT_SUCESSFUL as written.
     */
    CHECKOUT_SUCESSFUL {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Checkout Successful"
    },
    ADDRESS_BOOK {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Address Book"
    },
    ADD_ADDRESS {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Add Address"
    },
    EDIT_ADDRESS {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Edit Address"
    },
    ADDRESS_PIN_LOCATION {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Address Pin Location"
    },
    ORDER_HISTORY {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Order History"
    },
    ITEM_DETAILS {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Item Details"
    },
    ORDER_DETAILS {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Order Details"
    },
    SHIPMENT_DETAILS {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Shipment Details"
    },
    TRACK_SHIPMENT_DETAILS {
        override var module: String = MallModule.PURCHASES.tag
        // Reports "Track Shipment History", not "Details" as the constant name reads.
        override var screen: String = "Track Shipment History"
    },
    TRACK_COURIER_SHIPMENT {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Track Courier Shipment"
    },
    SELECT_ITEMS_TO_CANCEL {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Select Items to Cancel"
    },
    ADD_REASON_FOR_CANCELLATION {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Add Reason for Cancellation"
    },
    CANCELLATION_REQUEST_SUMMARY {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Cancellation Request Summary"
    },
    SELECT_ITEM_TO_RETURN {
        override var module: String = MallModule.PURCHASES.tag
        // The label is plural "Items", while the constant name is singular.
        override var screen: String = "Select Items to Return"
    },
    REQUEST_FOR_RETURN_REASON {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Request for Return Reason"
    },
    RETURN_REQUEST_APPROVED {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Return Request Approved"
    },
    SCHEDULE_COURIER_PICKUP {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Schedule Courier Pickup"
    },
    PROOF_OF_RETURN_SHIPMENT {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Proof of Return Shipment"
    },
    PACKAGING_GUIDELINES {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Packaging Guidelines"
    },
    /**
     * Creating a review, To Review and Review History each carry a label separate from
     * PRODUCT_REVIEW, so each of these views reports its own screen.
     */
    CREATE_PRODUCT_REVIEW {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Create Product Review"
    },
    TO_REVIEW {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "To Review"
    },
    REVIEW_HISTORY {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Review History"
    },
    ANNOUNCEMENT_BANNER_LINK {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Announcement Banner Link"
    },
    /**
     * This is the last entry; a new screen is appended after it by adding a comma here, and every
     * entry so far uses the same module tag.
     */
    REQUEST_STATUS_HISTORY {
        override var module: String = MallModule.PURCHASES.tag
        override var screen: String = "Request Status History"
    }
}
