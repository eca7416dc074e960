/*
 * Declares a generic contract that combines Container, Annotated and Classifier with state checks,
 * a title and subtitle, content of type T, items and variable entries.
 */
package common

interface Constraints<T> : Container, Annotated, Classifier {
    fun isEnabled(): Boolean
    fun matches(other: Any?): Boolean
    fun isBound(): Boolean
    fun title(): String
    override fun hashCode(): Int
    fun content(): T
    fun items(): List<Item>
    fun subtitle(): String
    fun isValid(): Boolean
    fun isActive(): Boolean
    fun entries(): Collection<ObjectVariable<T>>
}
