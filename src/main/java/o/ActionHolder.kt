package o

/**
 * Holds the action an ActionSource hands out; it declares no members.
 */
interface ActionHolder<T>
