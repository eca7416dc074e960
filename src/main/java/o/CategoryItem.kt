package o

import com.belsarel.explore.data.repository.model.response.ExploreCategoryResponse

/** A trending category as the trending screens list it: its code (slug) picks the trending posts. */
class CategoryItem(val id: String = "", val name: String = "", val slug: String = "", val imageUrl: String = "") {
    var isSelected: Boolean = false

    /** The category's code (the trending category strip's name for the slug). */
    val code: String get() = slug
}

/** Maps the trending service's categories to list items. */
class CategoryMapper {
    fun transform(data: List<ExploreCategoryResponse>): List<CategoryItem> =
        data.map { CategoryItem(it.id ?: "", it.title ?: "", it.code ?: "", it.image ?: "") }
}
