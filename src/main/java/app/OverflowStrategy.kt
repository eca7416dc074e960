/*
 * Declares three overflow choices, SUSPEND, DROP_OLDEST and DROP_LATEST, with no behaviour.
 */
package app

enum class OverflowStrategy {
    SUSPEND, DROP_OLDEST, DROP_LATEST
}
