package app

/** The create-post picker, as the gallery tab names its host. */
typealias PostPickerActivity = o.CreatePostPickerActivity
