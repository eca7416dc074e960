/*
 * Declares a single-method contract for anything that supplies an Action.
 */
package o

interface ActionSource {
  fun getAction(): Action
}
