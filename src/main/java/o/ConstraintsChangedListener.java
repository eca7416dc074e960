/*
 * Marker type that adds nothing to the BaseConstraintsChangedListener contract it extends.
 */
package o;

public interface ConstraintsChangedListener extends BaseConstraintsChangedListener {

}
