/*
 * Open, internal subclass of BaseFacadePart that declares no members of its own.
 */
package o

internal open class FacadePart : BaseFacadePart()
