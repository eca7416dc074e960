/*
 * Converts explore category responses to ExploreCategory models, keeping list order and replacing
 * each null id, title, code or image with an empty string.
 */
package o

import core.ExploreCategory
import com.belsarel.explore.data.repository.model.response.ExploreCategoryResponse

class ExploreCategoryMapper  {

    fun mapList(data: List<ExploreCategoryResponse>): List<ExploreCategory> {
        return data.map {
            map(it)
        }
    }

    fun map(item: ExploreCategoryResponse): ExploreCategory {
        return ExploreCategory(
                id = item.id ?: "",
                name = item.title ?: "",
                code = item.code ?: "",
                imageUrl = item.image ?: ""
        )
    }
}
