/*
 * Marks a type that exposes a read-only text label.
 */
package o

interface Labelled {

    val label: String
}
