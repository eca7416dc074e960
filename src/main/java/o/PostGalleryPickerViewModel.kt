/*
 * Queries the MediaStore files table for images and videos on an IO thread and publishes the
 * results to LiveData on the main thread. loadAlbums builds a picker list of three synthetic
 * entries (all, photos, videos) followed by the real buckets. loadImages lists the media for one
 * bucket id or synthetic id. Both queries share the same content URI and projection, and a
 * selection built from the id, where 0, -1 and -2 filter by media type instead of bucket. Pending
 * queries are collected and disposed when the ViewModel is cleared.
 */
package o

import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.StringJoiner
import java.util.concurrent.TimeUnit

class PostGalleryPickerViewModel: ViewModel() {
    /* Data */
    private val disposables = CompositeDisposable()

    /* View */
    val albums = MutableLiveData<List<GalleryAlbum>>()
    val images = MutableLiveData<List<GalleryImage>>()

    /* Function */
    fun loadAlbums(context: Context) {
        // The query runs on io even though subscribeOn is written after observeOn, and results
        // arrive on the main thread. Errors are only logged, so albums keeps its previous value.
        Single.create<List<GalleryAlbum>> { emitter ->
            emitter.onSuccess(doLoadAlbums(context))
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { throwable ->
                    Logger.e(TAG, throwable.message, throwable)
                },
                onSuccess = { list ->
                    albums.value = list ?: listOf()
                }
            ).addTo(disposables)
    }

    private fun doLoadAlbums(context: Context): List<GalleryAlbum> {
        val resolver = context.contentResolver
        // selection("0") matches every allowed image and video across all buckets, newest taken
        // first. Buckets are then derived from these per-file rows.
        val results: Cursor? =
            resolver.query(contentUri, projection, selection("0"), null, "datetaken DESC")
        val albums: MutableList<GalleryAlbum> = ArrayList()

        results?.use { cursor ->
            val indexBucketId: Int = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)
            val indexBucketName: Int =
                cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            val indexDate: Int =
                cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN)

            while (cursor.moveToNext()) {
                val album = GalleryAlbum().apply {
                    bucketId = cursor.getString(indexBucketId)
                    bucketName = cursor.getString(indexBucketName)
                    date = cursor.getString(indexDate)
                }
                albums.add(album)
            }
        }
        // distinctBy keeps the first row for each name, which under the date order is the bucket
        // of the most recently taken file. Different bucket ids that share a name collapse into
        // one entry.
        var filterAlbums = albums.distinctBy { album ->
            album.bucketName
        }
        // Drops rows with a missing id or name, and any bucket whose name is exactly "0".
        filterAlbums = filterAlbums.filter { element ->
            !element.bucketId.isNullOrEmpty() && !element.bucketName.isNullOrEmpty() && element.bucketName != "0"
        }
        // Sorts case-insensitively by name, so "camera" and "Downloads" order as c before D.
        filterAlbums = filterAlbums.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { element: GalleryAlbum ->
            element.bucketName ?: ""
        })

        // Buckets whose name contains "lyka" in any case go ahead of the rest, and each group
        // keeps the alphabetical order.
        val lStrings = filterAlbums.filter { element ->
            element.bucketName?.contains("lyka", true) ?: false
        }
        val others = filterAlbums.filter { element ->
            element.bucketName?.contains("lyka", true) == false
        }

        val pickerAlbums: MutableList<GalleryAlbum> = ArrayList()
        // The ids 0, -1 and -2 match the special cases in selection, so passing them to loadImages
        // lists everything, photos only or videos only.
        val albumAll = GalleryAlbum().apply {
            bucketId = "0"
            bucketName = context.getString(R.string.moment_gallery_title)
        }
        val albumPhoto = GalleryAlbum().apply {
            bucketId = "-1"
            bucketName = context.getString(R.string.moment_gallery_photo_title)
        }
        val albumVideo = GalleryAlbum().apply {
            bucketId = "-2"
            bucketName = context.getString(R.string.moment_gallery_video_title)
        }
        pickerAlbums.add(albumAll)
        pickerAlbums.add(albumPhoto)
        pickerAlbums.add(albumVideo)
        pickerAlbums.addAll(lStrings)
        pickerAlbums.addAll(others)

        return pickerAlbums
    }

    /**
     * Uses the same threading and error handling as loadAlbums. galleryId is either a real bucket
     * id or one of the synthetic ids.
     */
    fun loadImages(context: Context, galleryId: String) {
        Single.create<List<GalleryImage>> { emitter ->
            emitter.onSuccess(doLoadImages(context, galleryId))
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { throwable ->
                    Logger.e(TAG, throwable.message, throwable)
                },
                onSuccess = { list ->
                    images.value = list ?: listOf()
                }
            ).addTo(disposables)
    }

    private fun doLoadImages(context: Context, id: String): List<GalleryImage> {
        val resolver = context.contentResolver
        // Sorted by date added, newest first, while albums are ordered by date taken.
        val results: Cursor? = resolver.query(
            contentUri,
            projection,
            selection(id),
            null,
            "date_added DESC"
        )

        val images: MutableList<GalleryImage> = ArrayList()
        Logger.d(TAG, "Query start")
        results?.use { cursor ->
            val indexId: Int = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
            val indexPath: Int =
                cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
            val indexBucketName: Int =
                cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            val indexDuration: Int =
                cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
            val indexMimeType: Int =
                cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)

            // Each row becomes one GalleryImage. Duration is read for images too, whatever value
            // the cursor returns for them.
            while (cursor.moveToNext()) {
                val path = cursor.getString(indexPath)
                val image = GalleryImage().apply {
                    this.id = cursor.getLong(indexId)
                    this.path = path
                    bucketName = cursor.getString(indexBucketName)
                    duration = cursor.getLong(indexDuration)
                    mimeType = cursor.getString(indexMimeType)
                }
                images.add(image)
            }
        }
        Logger.d(TAG, "Query end ${images.size}")

        return images
    }

    /* Inherit */
    public override fun onCleared() {
        // Disposing pending queries here stops a result from arriving after the ViewModel is
        // cleared.
        disposables.clear()
    }

    /* Inner Class */
    companion object {
        @Suppress("Unused")
        private const val TAG = "PostGalleryPickerViewModel"

        /**
         * These MIME lists are the only types that selection admits, for videos and images
         * respectively.
         */
        private val videoMimeTypes = listOf("video/mp4")

        private val imageMimeTypes = listOf("image/png", "image/jpg", "image/jpeg")
    }

    /**
     * The external files table holds images and videos together, which lets one query return both.
     */
    private val contentUri: Uri get() = MediaStore.Files.getContentUri("external")

    private val projection: Array<String>
        get() = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.MediaColumns.DATA,
            MediaStore.Video.Media.DURATION,
            MediaStore.Files.FileColumns.MIME_TYPE
        )

    /**
     * Example: id "42" yields bucket_id = '42' AND ( (media_type = 1 AND mime_type IN (
     * 'image/png','image/jpg','image/jpeg' )) OR (media_type = 3 AND duration >= 1000 AND
     * mime_type IN ( 'video/mp4' )) ).
     */
    private fun selection(id: String): String {
        val imageMimes = StringJoiner("','", "'", "'").apply {
            imageMimeTypes.forEach { this.add(it) }
        }.toString()
        val videoMimes = StringJoiner("','", "'", "'").apply {
            videoMimeTypes.forEach { this.add(it) }
        }.toString()
        // sqlEscapeString quotes the id, so any quote characters in a bucket id stay literal.
        val defaultSelection = "bucket_id = ${DatabaseUtils.sqlEscapeString(id)} "
        val imageSelection = "media_type = 1 AND mime_type IN ( $imageMimes )"
        // Excludes videos shorter than one second, which is 1000 ms after conversion.
        val videoSelection = "media_type = 3 AND duration >= ${
            TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS)
        } AND mime_type IN ( $videoMimes )"

        return when (id) {
            "0" -> "($imageSelection) OR ($videoSelection)"
            "-1" -> "( $imageSelection )"
            "-2" -> "( $videoSelection )"
            else -> "$defaultSelection AND ( ($imageSelection) OR ($videoSelection) )"
        }
    }
}
