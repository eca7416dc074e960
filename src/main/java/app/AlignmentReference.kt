package app

/**
 * Type tag of a reference with a target; it declares no members.
 */
public interface AlignmentReference
