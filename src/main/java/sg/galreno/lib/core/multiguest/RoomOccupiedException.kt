/*
 * An unchecked exception that carries only a message, so callers need not declare it.
 */
package sg.galreno.lib.core.multiguest

class RoomOccupiedException(msg: String) : RuntimeException(msg)
