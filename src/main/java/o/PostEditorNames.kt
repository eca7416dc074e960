package o

/** The picked media as the post editor reads it. */
typealias SelectedMedia = app.MediaSelection

/** The same selection as the single-photo filter screen reads it. */
typealias MediaPicker = app.MediaSelection

/** A picked photo as the filter screens read it. */
typealias PostImage = GalleryItem

/** The picked photos as the multiple-photo filter screen reads them. */
object PostMedia {
    object Selection {
        val shared get() = app.MediaSelection
    }
}

/** The post editor's single-photo filter step. */
typealias FilterFragment = CreatePostEditorSingleFragment

/** The post editor's filter step for several photos. */
typealias MultipleFilterFragment = PostPickerFragment
