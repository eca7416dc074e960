/*
 * Error that passes its nullable message and cause straight to Error.
 */
package o

class ViewBindingError(
    message: String?,
    cause: Throwable?
) : Error(message, cause)
