/*
 * Pairs a request state with an optional id of the user it concerns.
 */
package o

data class BlockState(val status: RequestState, val userId: Long? = null)
