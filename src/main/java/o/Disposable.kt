/*
 * Declares one contract for releasing what an implementer holds.
 */
package o

public interface Disposable {
    public fun dispose()
}
