/*
 * Concrete BaseAction subclass that adds no members of its own.
 */
package app

internal class DefaultAction: BaseAction()
