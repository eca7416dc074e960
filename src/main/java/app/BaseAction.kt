package app

/**
 * Base of the actions; DefaultAction stands on it.
 */
abstract class BaseAction
