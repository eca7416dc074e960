/*
 * Enumerates six availability states a feature may be in.
 */
package com.belsarel.mall.util.extensions

enum class FeatureFlag {
    ALLOW,
    HIDDEN,
    COMING_SOON,
    MAINTENANCE,
    UNAVAILABLE,
    NONE
}
