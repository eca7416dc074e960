/*
 * Declares an open, module-internal subclass of BaseLocalDataSource that adds nothing.
 */
package app

internal open class LocalDataSource : BaseLocalDataSource()
