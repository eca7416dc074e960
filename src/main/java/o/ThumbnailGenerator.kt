/*
 * Builds filtered preview thumbnails of one bitmap on a new background thread and returns them as
 * FilterItem objects. generateThumbs sets the shared processing flag and starts createThumbs.
 * createThumbs clears ThumbnailsManager, adds an unfiltered "Normal" entry plus one entry per
 * filter in the pack, processes them and reports the results. The flag is cleared only after the
 * listener returns, and the listener runs on the worker thread, not on the caller's.
 */
package o

import android.content.Context
import android.graphics.Bitmap
import com.zomato.photofilters.FilterPack
import com.zomato.photofilters.utils.ThumbnailItem
import com.zomato.photofilters.utils.ThumbnailsManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ThumbnailGenerator {

    /**
     * This is set while a generation runs, so calls during that window return without a
     * callback.
     */
    @Volatile
    private var processing = false

    @Throws(IOException::class)
    fun saveJpeg(bm: Bitmap, file: File, quality:Int) {
        val stream = FileOutputStream(file)
        bm.compress(Bitmap.CompressFormat.JPEG, quality, stream)
        stream.flush()
        stream.close()
    }

    /**
     * Synchronization makes checking and setting processing one atomic step, so two callers cannot
     * both start a run.
     */
    @Synchronized
    fun generateThumbs(context: Context, bitmap: Bitmap, thumbnailListener: ThumbnailListener) {
        if (processing)
            return
        processing = true
        val r = Runnable { createThumbs(bitmap, context, thumbnailListener) }
        val th = Thread(r)
        th.start()
    }


    private fun createThumbs(bitmap: Bitmap, context: Context, thumbnailListener: ThumbnailListener) {
        // ThumbnailsManager keeps its list in shared state, so it is cleared first; otherwise
        // thumbnails from an earlier run would be processed again.
        ThumbnailsManager.clearThumbs()
        val thumbItem = ThumbnailItem()
        thumbItem.image = bitmap
        thumbItem.filterName = "Normal"
        ThumbnailsManager.addThumb(thumbItem)

        val filters = FilterPack.getFilterPack(context)
        for (filter in filters) {
            val thumbItemF = ThumbnailItem()
            thumbItemF.image = bitmap
            thumbItemF.filter = filter
            thumbItemF.filterName = filter.name
            ThumbnailsManager.addThumb(thumbItemF)
        }

        processing = true
        val thumbs = ThumbnailsManager.processThumbs(context)
        // Each processed thumbnail is copied into a FilterItem with the same filter, image and
        // name, so the listener gets one item per thumbnail.
        val effects = arrayListOf<FilterItem>()
        for(item in thumbs){
            val sticker = FilterItem()
            sticker.filter = item.filter
            sticker.image = item.image
            sticker.filterName = item.filterName
            effects.add(sticker)
        }
        thumbnailListener.onThumbsReady(effects)
        processing = false
    }

    interface ThumbnailListener {
        fun onThumbsReady(thumbs: List<FilterItem>?)
    }
}
