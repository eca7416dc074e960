/*
 * Sealed outcome type: Success holds a Boolean that defaults to false, and Error holds an optional
 * message and a code that defaults to empty.
 */
package o

sealed class Result2 {
    data class Success(val value: Boolean = false) : Result2() {
        /**
         * The Boolean is printed under the label status rather than value.
         */
        override fun toString(): String {
            return "Success(status=$value)"
        }
    }

    data class Error(val message: String? = null,val code: String="") : Result2() {

        override fun toString(): String {
            return "Error(message=$message, code=$code)"
        }
    }

}
