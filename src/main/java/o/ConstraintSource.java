/*
 * Marker interface that adds no members to BaseConstraintSource.
 */
package o;

public interface ConstraintSource extends BaseConstraintSource {
}
