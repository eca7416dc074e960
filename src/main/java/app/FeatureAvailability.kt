/*
 * Five availability states for a feature, ranging from ALLOW to UNAVAILABLE.
 */
package app

enum class FeatureAvailability {
    ALLOW,
    HIDDEN,
    COMING_SOON,
    MAINTENANCE,
    UNAVAILABLE;

}
