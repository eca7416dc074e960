/*
 * Reports a view holder class lacking a constructor whose single parameter is a View or a
 * ViewGroup.
 */
package bravotor.internal.exception

import android.view.View
import android.view.ViewGroup

/**
 * Because it extends RuntimeException, callers need not catch or declare it.
 */
internal class ConstructorNotFoundException(viewHolderClass: Class<*>) :
    RuntimeException("Constructor for '$viewHolderClass' with only one valid parameter '${View::class.java.name}' or '${ViewGroup::class.java.name}' not found")
