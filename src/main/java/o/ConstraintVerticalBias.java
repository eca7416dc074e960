/*
 * Bias that exposes its guideline and whether it is enabled.
 */
package o;

public interface ConstraintVerticalBias extends ConstraintBias {
    Guideline getGuideline();

    boolean isEnabled();
}
