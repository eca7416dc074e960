/*
 * Declares an empty interface that only extends BaseConstraint, adding no members of its own.
 */
package core;

public interface ChildRectConstraint extends BaseConstraint {}
