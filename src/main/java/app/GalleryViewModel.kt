package app

import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** A gallery album (a MediaStore bucket); id "0" is every photo and video. */
data class Album(val id: String?, val name: String?)

/** The device's photos and videos for the create-post gallery, read from MediaStore by album. */
class GalleryViewModel : ViewModel() {

    private val disposables = CompositeDisposable()
    private val _albums = MutableLiveData<List<Album>>()
    private val _mediaItems = MutableLiveData<MutableList<MediaItem>>()

    val albums: LiveData<List<Album>> get() = _albums
    val mediaItems: LiveData<MutableList<MediaItem>> get() = _mediaItems

    /** Loads the albums: "all" first, then one per bucket that holds photos or videos. */
    fun load(context: Context) {
        disposables.add(Single.fromCallable { queryAlbums(context) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _albums.value = it }, { _albums.value = emptyList() }))
    }

    /** Loads an album's photos and videos, newest first. */
    fun loadMedia(context: Context, albumId: String) {
        disposables.add(Single.fromCallable { queryMedia(context, albumId) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _mediaItems.value = it }, { _mediaItems.value = mutableListOf() }))
    }

    private fun queryAlbums(context: Context): List<Album> {
        val albums = linkedMapOf(ALL to Album(ALL, "All"))
        context.contentResolver.query(FILES, arrayOf(BUCKET_ID, BUCKET_NAME), MEDIA_ONLY, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getString(0) ?: continue
                albums.getOrPut(id) { Album(id, cursor.getString(1)) }
            }
        }
        return albums.values.toList()
    }

    private fun queryMedia(context: Context, albumId: String): MutableList<MediaItem> {
        val items = mutableListOf<MediaItem>()
        val selection = if (albumId == ALL) MEDIA_ONLY else "$MEDIA_ONLY AND $BUCKET_ID = ?"
        val args = if (albumId == ALL) null else arrayOf(albumId)
        context.contentResolver.query(
            FILES,
            arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.Video.VideoColumns.DURATION),
            selection, args, "${MediaStore.MediaColumns.DATE_ADDED} DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                items.add(MediaItem(cursor.getString(0), cursor.getString(1), cursor.getLong(2)))
            }
        }
        return items
    }

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        private const val ALL = "0"
        private val FILES = MediaStore.Files.getContentUri("external")
        private const val BUCKET_ID = "bucket_id"
        private const val BUCKET_NAME = "bucket_display_name"
        private const val MEDIA_ONLY = "${MediaStore.Files.FileColumns.MEDIA_TYPE} IN (" +
            "${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}, ${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO})"
    }
}
