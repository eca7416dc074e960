/*
 * Marker interface that adds no members to BaseSource.
 */
package o;

public interface FillFromSource extends BaseSource {
}
