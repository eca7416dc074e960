/*
 * Declares an interface whose implementers must provide show, clear and setTitle, which takes an
 * Int.
 */
package app

interface LogoDescription {

    fun show()

    fun clear()

    fun setTitle(titleRes: Int)
}
