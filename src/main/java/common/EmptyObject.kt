/*
 * Declares EmptyObject, a singleton holding no members or state.
 */
package common

public object EmptyObject {
}
