/*
 * Subclasses BaseWidget without adding or overriding any members.
 */
package o

internal class MatchConstraintWidget : BaseWidget()
