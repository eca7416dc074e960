package app

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

/** The create-post gallery's view model: the post picker model, which reads the device's albums and media. */
typealias GalleryViewModel = o.PostGalleryPickerViewModel

/** A gallery album (a MediaStore bucket, or "0" all, "-1" photos, "-2" videos). */
typealias Album = o.GalleryAlbum

fun GalleryViewModel.load(context: Context) = loadAlbums(context)

fun GalleryViewModel.loadMedia(context: Context, albumId: String) = loadImages(context, albumId)

/** An album's photos and videos as the gallery grid's items. */
val GalleryViewModel.mediaItems: LiveData<MutableList<MediaItem>>
    get() = Transformations.map(images) { list ->
        list.mapTo(mutableListOf()) { MediaItem(it.id.toString(), it.path, it.duration) }
    }
