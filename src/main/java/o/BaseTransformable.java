package o;

/**
 * Type tag of a transformable image; it declares no members.
 */
public interface BaseTransformable {
}
