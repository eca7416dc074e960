/*
 * Groups the load and utility vendor names as enums under one namespace.
 */
package com.belsarel.mall.ui.digitalgoods

object DigitalVendors {

    enum class Load {
        SMART,
        TNT,
        SUN,
        GLOBE,
        TM,
    }

    enum class Utility {
        PLDT,
        MERALCO,
        CIGNAL,
    }
}
