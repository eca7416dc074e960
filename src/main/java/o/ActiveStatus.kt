/*
 * Singleton status value whose string form is the label Active.
 */
package o

object ActiveStatus : Status {

    override fun toString() = "Active"

}
