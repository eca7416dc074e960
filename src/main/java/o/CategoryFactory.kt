/*
 * Builds the ordered list of profile tabs, each as a `Category` with a `ProfileTab` id and a
 * localized title. The titles come from string resources. By default they are read through the
 * application context. `buildCategories` decides which tabs appear and marks the one to preselect.
 */
package o

import android.content.Context
import com.belsarel.R
import com.belsarel.core_lib.model.Category
import com.belsarel.lib.base.LykaBaseApplication

class CategoryFactory(private val context: Context = LykaBaseApplication.getAppContext()) {

    fun tagsCategory() = Category(ProfileTab.TAGS.value,
        context.getString(R.string.profile_category_tags))


    fun highlightsCategory() = Category(ProfileTab.HIGHLIGHTS.value,
        context.getString(R.string.profile_category_highlights))


    fun videosCategory() = Category(ProfileTab.VIDEOS.value,
        context.getString(R.string.profile_category_videos))


    fun allCategory() = Category(ProfileTab.ALL.value,
        context.getString(R.string.profile_category_all))

    fun menuCategory() = Category(ProfileTab.MENU.value,
        context.getString(R.string.profile_category_menu))

    fun clipsCategory() = Category(ProfileTab.CLIPS.value,
        context.getString(R.string.profile_category_clips))

    fun favoritesCategory() = Category(ProfileTab.FAVORITES.value,
        context.getString(R.string.profile_category_favorites))


    /**
     * The order is fixed: All, Menu, Clips, Favorites, Videos, Highlights, Tags. For example, if
     * showClips is true and every other flag is false, the result is All, Clips, Videos, Tags.
     */
    fun buildCategories(showHighlights:Boolean,
                        showMenu:Boolean,
                        showClips:Boolean,
                        showFavorites:Boolean,
                        showVideos:Boolean,
                        selectedCategory:Long):ArrayList<Category> {

        val categories = ArrayList<Category>()
        categories.add(allCategory())

        // Menu is shown only when clips are also enabled, so showMenu on its own adds nothing.
        if ( showMenu && showClips ) {
            categories.add(menuCategory())
        }

        if ( showClips ) {
            categories.add(clipsCategory())
        }

        if ( showFavorites ) {
            categories.add(favoritesCategory())
        }
        categories.add(videosCategory())

        if (showHighlights) categories.add(highlightsCategory())


        categories.add(tagsCategory())


        // Only the first category whose id equals selectedCategory is marked as selected. If no id
        // matches, nothing is selected and the list is still returned.
        categories.find { it.id == selectedCategory }
            ?.selected = true
        return categories
    }
}
