/*
 * An unchecked exception that carries only a message, so callers need not declare it.
 */
package sg.galreno.lib.core.multiguest

class WrongRoomPositionException(msg: String) : RuntimeException(msg)
