/*
 * Declares a subclass of ConstraintReferenceBase that adds no members.
 */
package o

class ConstraintWidthReference : ConstraintReferenceBase()
