/*
 * An internal open subclass that adds nothing to UtilsBase.
 */
package o

internal open class UtilsPart : UtilsBase()
