/*
 * A contract for an item that gives a label and a description as strings.
 */
package o

interface TimePoints {
  fun label(): String
  fun description(): String
  companion object {

  }
}
