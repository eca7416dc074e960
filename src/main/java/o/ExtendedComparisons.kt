/*
 * An internal open subclass that inherits ValueComparisons without adding anything.
 */
package o

internal open class ExtendedComparisons : ValueComparisons()
