/*
 * Extends ConstraintBase with an accessor returning a list of Margin values.
 */
package o;

import java.util.List;

public interface HorizontalWeight extends ConstraintBase {
    List<Margin> getMargins();
}
