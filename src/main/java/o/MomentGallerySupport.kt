package o

// The device galleries' albums and media (the moment gallery's and the post picker's view models read MediaStore into
// them) and the moment gallery's paged list base, under the names they use.

/** An album of the device's media: a bucket, or one of the fixed entries "0" (all), "-1" (photos), "-2" (videos). */
class GalleryAlbum(var id: String? = null, var name: String? = null) {
    /** When the album's newest item was taken. */
    var date: String? = null

    /** The bucket's id and name under the post picker's names for them. */
    var bucketId: String?
        get() = id
        set(value) {
            id = value
        }

    var bucketName: String?
        get() = name
        set(value) {
            name = value
        }

    /** The key the moment gallery opens the album by. */
    val path: String? get() = id
}

/** A photo or video of the device's gallery ([duration] in ms, 0 for a photo). */
class GalleryImage {
    var id: Long = 0
    var path: String? = null
    var bucketName: String? = null
    var duration: Long = 0
    var mimeType: String? = null

    /** Where the moment gallery's list loads its thumbnail from. */
    val url: String? get() = path

    val isVideo: Boolean get() = mimeType?.startsWith("video/") == true

    val type: String? get() = mimeType

    /** Its length in ms, as the moment gallery's 15-second check reads it. */
    val size: Long get() = duration
}

/** An item of the moment gallery's list. */
typealias MomentItem = GalleryImage

/** The list adapter over its own items and context (app.ItemListAdapter), as the moment gallery's paged list extends it. */
typealias PagingAdapter = app.ItemListAdapter<Any>
