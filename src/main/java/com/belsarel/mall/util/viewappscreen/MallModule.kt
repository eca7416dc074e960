/*
 * Names mall modules, each with a display tag used as screen module.
 */
package com.belsarel.mall.util.viewappscreen

enum class MallModule( val tag: String ) {
    PURCHASES("Purchases"),
    GROCERY("Grocery"),
    E_LOAD("E-Load"),
    GAMING_PINS("Gaming Pins"),
    BILLS_PAYMENT("Bills Payment");
}
