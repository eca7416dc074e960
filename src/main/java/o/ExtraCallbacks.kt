/*
 * Declares an interface that adds no members to BaseCallbacks.
 */
package o

interface ExtraCallbacks : BaseCallbacks
