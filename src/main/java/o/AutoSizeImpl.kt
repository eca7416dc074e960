/*
 * Base class whose reset and update hooks do nothing until a subclass overrides them.
 */
package o

abstract class AutoSizeImpl {
    open fun reset() {}

    open fun reset(text: String) {}

    open fun update(progress: Double) {}
}
