/*
 * Loads shared-storage albums and their qualifying photos and videos off the main thread and
 * publishes each result through one of two LiveData fields. loadAlbums and loadImages each wrap a
 * blocking content-resolver query in a Single that runs on the io scheduler and delivers on the
 * main thread, while errors are only logged. Both queries share one files URI, projection and
 * selection builder. The synthetic ids "0", "-1" and "-2" that queryAlbums puts first are
 * therefore understood by buildSelection when passed back through loadImages.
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
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.StringJoiner
import java.util.concurrent.TimeUnit

class MomentGalleryViewModel : ViewModel() {

    /**
     * Collects every load subscription so onCleared can drop them together; repeated loads each
     * add a new one, and whichever finishes last sets the LiveData value.
     */
    private val disposables = CompositeDisposable()

    val albums: MutableLiveData<List<GalleryAlbum>> = MutableLiveData()

    val images: MutableLiveData<List<GalleryImage>> = MutableLiveData()

    fun loadAlbums(context: Context) {
        // subscribeOn still moves the query itself onto io even though it comes after observeOn,
        // which moves only the result delivery to the main thread where setting the LiveData value
        // happens.
        Single.create<List<GalleryAlbum>> { emitter: SingleEmitter<List<GalleryAlbum>> -> emitter.onSuccess(queryAlbums(context)) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                Logger.error(TAG, it.message, it)
            }, onSuccess = {
                albums.value = it ?: emptyList()
            })
            .addTo(disposables)
    }

    fun loadImages(context: Context, galleryId: String) {
        Single.create<List<GalleryImage>> { emitter: SingleEmitter<List<GalleryImage>> -> emitter.onSuccess(queryImages(context, galleryId)) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                Logger.error(TAG, it.message, it)
            }, onSuccess = {
                images.value = it ?: emptyList()
            })
            .addTo(disposables)
    }

    /**
     * Builds albums from media rows rather than a bucket list, using the same filter as the "0"
     * entry, so a bucket with no qualifying photo or video never appears.
     */
    private fun queryAlbums(context: Context): List<GalleryAlbum> {
        val albums = mutableListOf<GalleryAlbum>()
        val uri: Uri = filesUri()
        val projection = projection()
        val selection = buildSelection("0")
        // Newest first, so distinctBy below keeps each name's row with the latest DATE_TAKEN.
        val sortOrder = MediaStore.Files.FileColumns.DATE_TAKEN + " DESC"
        val cursor: Cursor? =
            context.contentResolver.query(uri, projection, selection, null, sortOrder)

        cursor?.use { c: Cursor ->
            val bucketIdColumn: Int =
                c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_ID)
            val bucketNameColumn: Int =
                c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)
            val dateColumn: Int =
                c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_TAKEN)

            while (c.moveToNext()) {
                GalleryAlbum().apply {
                    id = c.getString(bucketIdColumn)
                    name = c.getString(bucketNameColumn)
                    date = c.getString(dateColumn)
                }.also {
                    albums.add(it)
                }
            }
        }

        // Deduplicating by display name merges two buckets that share a name under the id of the
        // one with the newest item; because the id filter runs afterwards, a name whose first row
        // lacks an id is dropped entirely.
        val targets: List<GalleryAlbum> = albums.distinctBy { it.name }
            .filter { !it.id.isNullOrEmpty() }
            .filter { !it.name.isNullOrEmpty() && it.name != "0" }
        val sorted: List<GalleryAlbum> =
            targets.sortedWith(compareBy<GalleryAlbum, String>(String.CASE_INSENSITIVE_ORDER) { it.name.orEmpty() })
        // Albums whose name contains "lyka" are listed before all others
        val priorities: List<GalleryAlbum> =
            sorted.filter { it.name?.contains("lyka", ignoreCase = true) == true }
        // Names are non-null here, so the two filters split the sorted list exactly, e.g. Camera,
        // Downloads, lyka pics becomes lyka pics, Camera, Downloads.
        val others: List<GalleryAlbum> =
            sorted.filter { it.name?.contains("lyka", ignoreCase = true) == false }

        // Fixed entries: "0" = all media, "-1" = photos only, "-2" = videos only
        val result: MutableList<GalleryAlbum> = mutableListOf()
        // Real albums follow these three entries, and buildSelection turns these ids into fixed
        // filters instead of bucket matches.
        result.add(GalleryAlbum("0", context.getString(R.string.moment_gallery_title)))
        result.add(
            GalleryAlbum(
                "-1",
                context.getString(R.string.moment_gallery_photo_title)
            )
        )
        result.add(
            GalleryAlbum(
                "-2",
                context.getString(R.string.moment_gallery_video_title)
            )
        )
        result.addAll(priorities)
        result.addAll(others)
        return result
    }

    private fun queryImages(context: Context, galleryId: String): List<GalleryImage> {
        val images: MutableList<GalleryImage> = mutableListOf()
        val uri: Uri = filesUri()
        val projection = projection()
        val selection = buildSelection(galleryId)
        // Unlike the album query, items are ordered by DATE_ADDED, newest first.
        val sortOrder = MediaStore.Files.FileColumns.DATE_ADDED + " DESC"
        val cursor: Cursor? =
            context.contentResolver.query(uri, projection, selection, null, sortOrder)

        // Logged after query() has returned, so the start and end lines bracket only the row
        // reading.
        Logger.debug(TAG, "Query start")

        cursor?.use { c: Cursor ->
            val idColumn: Int = c.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
            val dataColumn: Int = c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
            val bucketColumn: Int =
                c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)
            val durationColumn: Int =
                c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DURATION)
            val mimeTypeColumn: Int = c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)

            while (c.moveToNext()) {
                val filePath = c.getString(dataColumn)
                GalleryImage().apply {
                    id = c.getLong(idColumn)
                    path = filePath
                    bucketName = c.getString(bucketColumn)
                    duration = c.getLong(durationColumn)
                    mimeType = c.getString(mimeTypeColumn)
                }.also { images.add(it) }
            }
        }

        Logger.debug(TAG, "Query end ${images.size}")

        return images
    }

    /**
     * The external volume covers all file types; narrowing to images and videos is left to the
     * selection.
     */
    private fun filesUri(): Uri = MediaStore.Files.getContentUri("external")

    /**
     * One superset of columns serves both queries, each reading only the indexes it needs.
     */
    private fun projection(): Array<String> =
        arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATE_TAKEN,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DURATION,
            MediaStore.Files.FileColumns.MIME_TYPE
        )

    private fun buildSelection(galleryId: String): String {
        // Produces a quoted SQL list, e.g. 'image/png','image/jpg','image/jpeg', placed inside the
        // IN clause below; values are inlined, which is why both queries pass null selection args.
        val image: String = StringJoiner("','", "'", "'")
            .apply { imageMimeTypes.forEach { add(it) } }
            .toString()
        val video: String = StringJoiner("','", "'", "'")
            .apply { videoMimeTypes.forEach { add(it) } }
            .toString()
        // The bucket id is escaped and quoted, so an id containing a quote cannot break the
        // statement.
        val albumSelection = "${MediaStore.Files.FileColumns.BUCKET_ID} = ${DatabaseUtils.sqlEscapeString(galleryId)} "
        val imageSelection =
            "${MediaStore.Files.FileColumns.MEDIA_TYPE} = ${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE} AND " +
                "${MediaStore.Files.FileColumns.MIME_TYPE} IN ( $image )"
        // Only videos from 1 second up to (but not including) 16 seconds
        val videoSelection =
            "${MediaStore.Files.FileColumns.MEDIA_TYPE} = ${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO} AND " +
                "${MediaStore.Files.FileColumns.DURATION} >= ${
                    TimeUnit.MILLISECONDS.convert(
                        1,
                        TimeUnit.SECONDS
                    )
                } AND " +
                "${MediaStore.Files.FileColumns.DURATION} < ${
                    TimeUnit.MILLISECONDS.convert(
                        16,
                        TimeUnit.SECONDS
                    )
                } AND " +
                "${MediaStore.Files.FileColumns.MIME_TYPE} IN ( $video )"
        // The synthetic ids are matched before the default branch, so they never reach a BUCKET_ID
        // comparison; any other id, real or not, ANDs the bucket match with the combined
        // image-or-video filter.
        return when (galleryId) {
            "0" -> "($imageSelection) OR ($videoSelection)"
            "-1" -> "( $imageSelection )"
            "-2" -> "( $videoSelection )"
            else -> "$albumSelection AND ( ($imageSelection) OR ($videoSelection) )"
        }
    }

    /**
     * clear keeps the container usable while disposing every pending load, so no result is posted
     * after the ViewModel is gone.
     */
    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        private const val TAG = "MomentGalleryViewModel"

        /**
         * These lists feed the IN clauses, so changing them alters both which albums are listed
         * and which items each album returns.
         */
        private val videoMimeTypes: List<String> = listOf(
            "video/mp4"
        )

        private val imageMimeTypes: List<String> = listOf(
            "image/png",
            "image/jpg",
            "image/jpeg"
        )
    }
}
