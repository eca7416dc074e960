package o

import com.belsarel.core_lib.model.Category

/** The tag lists the tags view model hands its screen: a copy of a page's tags, or none. */
object CategoryLists {
    fun empty(): List<Category> = emptyList()

    fun copyOf(tags: List<Category>): List<Category> = tags.toList()
}
