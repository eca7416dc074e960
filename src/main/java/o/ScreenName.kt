package o

/** The screen names analytics records for these screens. */
object ScreenName {
    const val NOTIFICATION_LIST = "notification_list"
    const val EDIT_LOCATION = "edit_location"
    const val HIDDEN_POSTS = "hidden_posts"
    const val CREATE_ACCOUNT_INTRODUCTION = "create_account_introduction"
}
