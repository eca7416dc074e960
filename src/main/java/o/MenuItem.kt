/*
 * Defines navigation entries with one item, HOME, built from the games launch and query tags.
 */
package o

enum class MenuItem(
    override val launchTag: String,
    override val queryTag: String,
    override val label: String
) : NavigationItem {
    HOME(
        launchTag = LaunchCategory.GAMES.tag,
        queryTag = QueryCategory.GAMES.tag,
        label = "Home"
    )
}
