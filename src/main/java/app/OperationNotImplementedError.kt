/*
 * An Error for operations that are not implemented, with a default message.
 */
package app

public class OperationNotImplementedError(message: String = "An operation is not implemented.") : Error(message)
