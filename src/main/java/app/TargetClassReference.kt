/*
 * An alignment reference that also reports the class it targets.
 */
package app

public interface TargetClassReference : AlignmentReference {
    public fun getTargetClass(): Class<*>
}
