/*
 * Describes a classifier that has a title, a variance and bounds.
 */
package app

interface TypeParameter : Classifier {

	val title: String

	val direction: Variance

	val items: List<TypeBound>
}
