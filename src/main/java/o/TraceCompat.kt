/*
 * Contract for a single Boolean query, getActivityToken, that implementers answer.
 */
package o

interface TraceCompat {
    fun getActivityToken(): Boolean
}
