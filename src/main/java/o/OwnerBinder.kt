/*
 * Declares a single hook that receives an ExploreOwner.
 */
package o

interface OwnerBinder {
    fun bindOwner(owner: ExploreOwner)
}
