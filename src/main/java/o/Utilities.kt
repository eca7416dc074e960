/*
 * Declares an empty open class, visible within the module, that subclasses can extend.
 */
package o

internal open class Utilities
