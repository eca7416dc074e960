/*
 * Vertical constraint exposing annotations, behaviors, module information, its horizontal biases,
 * and an active flag.
 */
package o;

import java.util.List;

public interface ConstraintVerticalStyle extends VerticalConstraint {
    AnnotationSet getAnnotations();

    BehaviorSet getBehaviors();

    ModuleInfo getConstraints();

    List<ConstraintHorizontalBias> getHorizontalBiases();

    boolean isActive();
}
