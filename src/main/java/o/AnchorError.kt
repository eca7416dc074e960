/*
 * Defines an internal Error subclass that carries only a message.
 */
package o

internal class AnchorError(message: String) : Error(message)
