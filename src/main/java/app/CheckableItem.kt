package app

/**
 * An item whose checked state a CheckedChangeListener hears about.
 */
interface CheckableItem
