/*
 * Models the outcomes of an explore load as a closed set: a page of categories, a page of trending
 * posts for an ExploreType, or a network error with a message. Each case writes equals, hashCode
 * and toString by hand over every constructor property, private ones included, so two results
 * compare equal when all their fields match, as a data class would.
 */
package app

import com.belsarel.core_lib.model.Category
import com.belsarel.core_lib.model.Post

sealed class ExploreResult {

    /**
     * A category page, with a success flag carried beside the data.
     */
    class ExploreCategoryRes(
        val isFirstPage: Boolean,
        val isSuccess: Boolean,
        val data: List<Category>
    ) : ExploreResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ExploreCategoryRes) return false

            if (isFirstPage != other.isFirstPage) return false
            if (isSuccess != other.isSuccess) return false
            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            // Hash folds the fields in order with multiplier 31: for isFirstPage true, isSuccess
            // false and an empty list (hash 1), the result is 1, then 31, then 31 * 31 + 1 = 962.
            var result = if (isFirstPage) 1 else 0
            result = 31 * result + (if (isSuccess) 1 else 0)
            result = 31 * result + data.hashCode()
            return result
        }

        override fun toString(): String {
            return "ExploreCategoryRes(isFirstPage=$isFirstPage, isSuccess=$isSuccess, data=$data)"
        }

    }

    /**
     * Type is private but still takes part in equality, hashing and toString.
     */
    class ExploreTrendingRes(
        private val type: ExploreType,
        val isFirstPage: Boolean,
        val data: List<Post>
    ) : ExploreResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ExploreTrendingRes) return false

            if (type != other.type) return false
            if (isFirstPage != other.isFirstPage) return false
            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + (if (isFirstPage) 1 else 0)
            result = 31 * result + data.hashCode()
            return result
        }

        override fun toString(): String {
            return "ExploreTrendingRes(type=$type, isFirstPage=$isFirstPage, data=$data)"
        }
    }

    /**
     * The private isFirstPage still separates otherwise equal errors in equals and hashCode.
     */
    class NetWorkError(
        val type: ExploreType,
        private val isFirstPage: Boolean,
        val message: String
    ) : ExploreResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NetWorkError) return false

            if (type != other.type) return false
            if (isFirstPage != other.isFirstPage) return false
            if (message != other.message) return false

            return true
        }

        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + (if (isFirstPage) 1 else 0)
            result = 31 * result + message.hashCode()
            return result
        }

        override fun toString(): String {
            return "NetWorkError(type=$type, isFirstPage=$isFirstPage, message=$message)"
        }
    }
}
