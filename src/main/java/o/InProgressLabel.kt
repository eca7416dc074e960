/*
 * Declares an open, module-internal subclass of BaseLabel that adds no members.
 */
package o

internal open class InProgressLabel : BaseLabel()
