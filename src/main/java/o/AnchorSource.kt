/*
 * Declares an internal interface with no members for classes to implement.
 */
package o

internal interface AnchorSource
