package app

import com.belsarel.core_lib.model.Category

/** The post category picker's loads (PostViewModel.getCategoryState): a page of categories, or why none came. */
sealed class CategoryState {
    /** [isRefresh]: the page starts the list over; otherwise it follows the pages shown. */
    class Success(val response: CategoryList?, val isRefresh: Boolean) : CategoryState()

    class Failed(val message: String?) : CategoryState()
}

/** A page of categories as the picker reads it. */
class CategoryList(private val status: Boolean, private val data: List<Category>?) {
    fun getStatus(): Boolean = status

    fun getData(): List<Category>? = data
}

/** The name the picker shows and matches a category by. */
fun Category.getName(): String = name
