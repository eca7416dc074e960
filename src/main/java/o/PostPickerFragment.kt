/*
 * Shows the images picked for a post in a horizontal list that snaps one page at a time, with a
 * second horizontal list of filter previews built from the image currently snapped into view.
 * onViewReady sets up the filter list, loads previews for the first image, then fills the image
 * list from PostMedia.Selection.shared, so both lists index the same shared selection. When
 * scrolling settles, the snapped image's file is decoded and passed to ImageFilterHelper, whose
 * callback fills the filter list on the UI thread. Choosing a filter applies it to a copy of that
 * image's source bitmap, updates its page and saves the result to the image's path in the
 * background.
 */
package o

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.FilterPreviewAdapter
import com.belsarel.R
import kotlinx.android.synthetic.main.fragment_create_post_editor_multiple.*
import org.jetbrains.anko.doAsync
import java.io.File

class PostPickerFragment : BaseFragment(), FilterAdapter2.Listener {

    /**
     * Runs when the fragment object is constructed, so the native library is loaded before any
     * view or filter code runs.
     */
    init { System.loadLibrary("i95362") }

    /**
     * One helper is shared by the attach call, the scroll listener and onFilterSelected, so all of
     * them resolve the same snapped page.
     */
    private val snapHelper by lazy { PagerSnapHelper() }
    private var editorActivity: PostEditorActivity? = null

    private var imageAdapter: FilterPreviewAdapter? = null
    private var filterAdapter: FilterAdapter2? = null

    private var layoutManager: LinearLayoutManager? = null

    private val imageItems = ArrayList<PostImage>()

    private var pendingSnap = false

    override fun layoutId(): Int =
        R.layout.fragment_create_post_editor_multiple

    override fun onViewReady() {
        editorActivity = requireActivity() as PostEditorActivity
        editorActivity?.setTitle(getString(R.string.post_picker_filter))
        editorActivity?.setNextText(getString(R.string.post_picker_next))

        // Order matters: the filter adapter must exist before loadFirstPreview, because
        // showPreview clears and fills it. loadFirstPreview reads images()[0], so an empty
        // selection throws here.
        setupDefaultList()
        loadFirstPreview()
        setupImageList()
        notifyEditorChanged()

        ScreenTracker.track(
            this,
            Screen.GROUP_IMAGE_FILTER
        )
    }

    private fun setupImageList() {
        // Cleared first so running setup again does not add duplicate entries.
        imageItems.clear()
        PostMedia.Selection.shared.images().forEach { uri ->
            uri.setEdited(false)
            // The same path is decoded twice, so the source and preview are separate Bitmap
            // objects. With the "/" fallback or an unreadable file, decodeFile returns null.
            val path1 = uri.path() ?: "/"
            uri.setSourceBitmap(BitmapFactory.decodeFile(path1))

            val path2 = uri.path() ?: "/"
            uri.setPreviewBitmap(BitmapFactory.decodeFile(path2))

            imageItems.add(uri)
        }

        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        imageAdapter = FilterPreviewAdapter(
            requireContext()
        ).apply {
            setItems(imageItems)
        }

        imageRV.also { rv ->
            rv.adapter = imageAdapter
            rv.layoutManager = layoutManager
        }

        snapHelper.attachToRecyclerView(imageRV)
        imageRV.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    requireActivity().runOnUiThread {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            snapHelper.findSnapView(layoutManager)?.let {
                                val snapPos = layoutManager?.getPosition(it) ?: -1
                                // The last page loads its preview only once until the user scrolls away from it
                                if (snapPos != ((imageAdapter?.itemCount ?: 0) - 1)) {
                                    pendingSnap = false
                                }
                                // Example with three images: settling on index 2 loads once and
                                // sets the flag. Later idle events at 2 are skipped. Settling on
                                // index 1 clears the flag and loads again.
                                if (!pendingSnap) {
                                    loadPreview(snapPos)
                                    pendingSnap = snapPos == ((imageAdapter?.itemCount ?: 0) - 1)
                                }
                            }
                        }
                    }
                }
            }
        )
    }

    private fun notifyEditorChanged() {
        editorActivity?.setupNextButton {
            editorActivity?.showSendPost()
        }
    }

    private fun loadPreview(position: Int) {
        // The position matches the adapter's index because imageItems was filled in selection
        // order.
        PostMedia.Selection.shared.fileAt(position).let {
            showPreview(it)
        }
    }

    private fun setupDefaultList() {
        filterAdapter = FilterAdapter2(requireContext()).apply {
            setListener(this@PostPickerFragment)
        }

        defaultRV.also { rv ->
            rv.adapter = filterAdapter
            rv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        }
    }

    private fun loadFirstPreview() {
        showPreview(File(PostMedia.Selection.shared.images()[0].originalPath() ?: "/"))
    }

    private fun showPreview(file: File) {
        // The old filters are cleared before decoding, so if the file can't be decoded the list
        // stays empty rather than showing the previous image's filters.
        filterAdapter?.clearFilters()

        var bitmap = BitmapFactory.decodeFile(file.absolutePath)

        if (bitmap != null) {
            // EXIF rotation is applied only on API 26 and up, so older devices get previews in the
            // file's stored orientation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                bitmap = ImageUtils.ExifRotation.shared.applyExifRotation(bitmap, file.absoluteFile)
            }
            ImageFilterHelper.shared.loadFilters(requireContext(), bitmap, object : ImageFilterHelper.FiltersCallback {
                override fun onFiltersReady(filters: List<FilterItem>) {
                    // The callback is posted to the UI thread. With activity? a fragment that is
                    // no longer attached simply drops the result.
                    activity?.runOnUiThread {
                        filterAdapter?.setFilters(bitmap, filters)
                    }
                }
            })
        }
    }

    override fun onFilterSelected(item: FilterItem) {
        snapHelper.findSnapView(layoutManager)?.let {
            val position = layoutManager?.getPosition(it) ?: -1
            if (position != -1) {
                val uri = PostMedia.Selection.shared.images()[position]

                requireActivity().runOnUiThread {
                    // The filter works on a mutable ARGB_8888 copy, so sourceBitmap stays
                    // unfiltered here and each new selection starts from the unfiltered image
                    // instead of stacking on the last filter.
                    val bitmap = uri.sourceBitmap()
                        ?.copy(Bitmap.Config.ARGB_8888, true)

                    val fileInputStream = item.filter?.processFilter(
                        bitmap
                    )
                    fileInputStream?.let { filtered -> imageAdapter?.updateBitmap(filtered, position) }
                    // The filtered bitmap is written off the UI thread at quality 100, replacing
                    // the file at the image's path, while the page already shows the new bitmap.
                    doAsync {
                        fileInputStream?.let { bmp ->
                            ImageFilterHelper.shared.saveBitmap(
                                bmp,
                                File(uri.path()),
                                100
                            )
                        }
                    }
                }
            }
        }
    }

}
