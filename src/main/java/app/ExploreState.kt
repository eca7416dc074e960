package app

import com.belsarel.core_lib.model.Category
import com.belsarel.core_lib.model.Post
import o.SectionType

/** What the trending screen's view model (o.ExploreViewModel) hands the screen: a page of categories or posts, or a failed request. */
sealed class ExploreState {
    class Categories(val isRefresh: Boolean, val selectFirst: Boolean, val categories: List<Category>) : ExploreState()
    class Posts(val type: SectionType, val isRefresh: Boolean, val posts: List<Post>) : ExploreState()
    class Error(val type: SectionType, val isRefresh: Boolean, val message: String) : ExploreState()
}
