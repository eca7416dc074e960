/*
 * Each helper tests a nullable status string for exact, case-sensitive equality with one
 * FeatureFlag constant name, so null matches none and yields false.
 */
package com.belsarel.mall.util.extensions

fun String?.isAllowed(): Boolean {
    return this == FeatureFlag.ALLOW.name
}

fun String?.isHidden(): Boolean {
    return this == FeatureFlag.HIDDEN.name
}

fun String?.isComingSoon(): Boolean {
    return this == FeatureFlag.COMING_SOON.name
}

fun String?.isMaintenance(): Boolean {
    return this == FeatureFlag.MAINTENANCE.name
}

fun String?.isUnavailable(): Boolean {
    return this == FeatureFlag.UNAVAILABLE.name
}
