package o

import com.belsarel.explore.data.repository.model.response.ExploreCategoryResponse

class ExploreCategoryMapper  {

    fun mapList(data: List<ExploreCategoryResponse>): List<ExploreCategory> {
        return data.map {
            map(it)
        }
    }

    fun map(item: ExploreCategoryResponse): ExploreCategory {
        // Null response fields become empty strings. The icon is taken from the response code.
        return ExploreCategory(
                id = item.id ?: "",
                title = item.title ?: "",
                icon = item.code ?: "",
                image = item.image ?: ""
        )
    }
}
