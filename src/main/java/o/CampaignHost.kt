package o

/** An activity hosting the campaign screens, whose toolbar, bottom navigation and button they hide. */
interface CampaignHost {
    fun setToolbarVisible(visible: Boolean)
    fun setBottomNavVisible(visible: Boolean)
    fun setFabVisible(visible: Boolean)
    fun clearNavigation()
    fun setToolbarLogoVisible(visible: Boolean)
    fun setToolbarMenuVisible(visible: Boolean)
    fun getToolbar(): androidx.appcompat.widget.Toolbar
}
