/*
 * Joins ConstraintStyle for horizontal use, adding no members of its own.
 */
package o;

public interface ConstraintHorizontalStyle extends ConstraintStyle {
}
