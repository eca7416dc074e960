/*
 * Callback interface that receives a single Int through its value method.
 */
package o

interface IntCallback {
  fun value(value: Int)
}
