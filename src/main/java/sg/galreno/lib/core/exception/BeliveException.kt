/*
 * Exception subclass whose only data is the message passed to its constructor.
 */
package sg.galreno.lib.core.exception

class BeliveException(message: String) : Exception(message)
