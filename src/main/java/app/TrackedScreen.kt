package app

/** The post screens' analytics entries (app.PostScreen): a o.TrackedScreen under the names its entries override. */
interface TrackedScreen : o.TrackedScreen {
    val parent: String

    val parentScreen: String

    val title: String

    override val parentTag: String get() = parent

    override val screenTag: String get() = parentScreen

    override val screenName: String get() = title
}

/** The sections the post screens are tracked under (o.ScreenCategory's tags). */
enum class AppSection(private val tag: String) {
    SOCIAL("social");

    fun getTag() = tag
}

/** The pages the post screens are tracked under. */
enum class AppPage(private val tag: String) {
    HOME("home");

    fun getTag() = tag
}
