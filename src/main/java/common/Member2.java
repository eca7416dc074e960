package common;

/**
 * Type tag of a class member; it declares no members.
 */
interface Member2 {
}
