package o

/**
 * Base of the constraint references; it declares no members.
 */
open class ConstraintReferenceBase
