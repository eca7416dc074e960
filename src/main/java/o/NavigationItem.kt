package o

/** A tracked menu entry (o.MenuItem): the tags of its launch and query categories and its label. */
interface NavigationItem {
    val launchTag: String
    val queryTag: String
    val label: String
}

/** The launch categories: the navigation sections under the name o.MenuItem gives them. */
typealias LaunchCategory = NavSection

/** The query categories: app.ContentCategory under the name o.MenuItem gives it. */
typealias QueryCategory = app.ContentCategory
