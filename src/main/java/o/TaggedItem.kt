package o

/** The discover screens' analytics entries (o.DiscoverEntry): a o.TrackedScreen under the names its entries override. */
interface TaggedItem : TrackedScreen {
    val sectionTag: String

    val label: String

    override val screenTag: String get() = sectionTag

    override val screenName: String get() = label
}

/** The subsections the discover entries are tracked under: o.Section. */
typealias NavSubSection = Section
