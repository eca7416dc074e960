/*
 * Holds one explore section's settings and items; every parameter has a default, so an instance
 * can be built without arguments.
 */
package o

class ExploreSection<T: ExploreItem>(
    var id: String = "",
    var exploreType: ExploreType = ExploreType.HORIZONTAL_LIST,
    var header: String = "",
    var bannerUrl: String = "",
    var apiUrl: String = "",
    var minVisible: Int = 1,
    val maxVisible: Int = 4,
    private val spanCount: Int = 4,
    var initialData: List<T> = emptyList(),
    var item: T? = null,
    var enabled: Boolean = false
)
