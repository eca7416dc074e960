/*
 * Marker interface with no members of its own to implement.
 */
package o

interface Chain
