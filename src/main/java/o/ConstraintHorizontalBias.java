/*
 * Horizontal constraint that also exposes its annotations, behaviors and module information.
 */
package o;

public interface ConstraintHorizontalBias extends HorizontalConstraint {
    AnnotationSet getAnnotations();

    BehaviorSet getBehaviors();

    ModuleInfo getConstraints();
}
