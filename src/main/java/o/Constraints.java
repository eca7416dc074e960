/*
 * Marker type adding nothing to the BaseConstraints contract it extends.
 */
package o;

public interface Constraints extends BaseConstraints {

}
