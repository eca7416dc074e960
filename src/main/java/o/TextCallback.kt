/*
 * Declares a single callback that receives changed text as a String.
 */
package o

interface TextCallback {
    fun onTextChanged(text: String)
}
