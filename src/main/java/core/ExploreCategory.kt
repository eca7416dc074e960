/*
 * Holds an explore category's id, name, code and image URL, each defaulting to an empty string;
 * equality, hashing and toString use those four values only.
 */
package core

class ExploreCategory(

    val id: String = "",

    val name: String = "",

    val code: String = "",

    val imageUrl: String = "",
) {
    /**
     * Left out of equals and hashCode, so toggling it never changes which category a set or map
     * finds.
     */
    var flag: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExploreCategory) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (code != other.code) return false
        if (imageUrl != other.imageUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Each field folds in with the usual multiply-by-31 step, so field order affects the hash.
        result = 31 * result + name.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + imageUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExploreCategory(id=$id, name=$name, code=$code, imageUrl=$imageUrl)"
    }
}
