/*
 * Shows the first picked media image, offers a horizontal strip of filters, and on Next writes the
 * chosen result to disk. initViews sets up the host PostEditorActivity, loads the source into
 * originalBitmap, then builds the filter list, which needs that bitmap to make previews and the
 * first filteredBitmap. Selecting a filter rebuilds filteredBitmap from originalBitmap, and
 * saveImage writes whatever filteredBitmap holds, then asks the activity to show the send step.
 */
package o

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.belsarel.R
import kotlinx.android.synthetic.main.fragment_create_post_editor_single.*
import java.io.File

class CreatePostEditorSingleFragment : BaseFragment(), FilterAdapter2.OnFilterSelectedListener {
    companion object {
        private const val TAG = "CreatePostEditorSingleFragment"
    }

    private var editorActivity: PostEditorActivity? = null

    private var originalBitmap: Bitmap? = null
    private var filteredBitmap: Bitmap? = null
    private var imageFile: File? = null
    private var clientFile: File? = null
    private var filterAdapter: FilterAdapter2? = null

    init {
        // System.loadLibrary is a no-op after the library has loaded once, so repeated fragment
        // creation is harmless; a missing library throws UnsatisfiedLinkError here.
        System.loadLibrary("i95362")
    }

    override fun initViews() {
        super.initViews()

        // Throws if the fragment is detached or hosted by any activity other than
        // PostEditorActivity.
        editorActivity = requireActivity() as PostEditorActivity?
        if (editorActivity != null) {
            editorActivity?.setTitle(
                getString(
                    R.string.post_picker_filter
                )
            )
        }
        if (editorActivity != null) {
            editorActivity?.setNextText(getString(R.string.post_picker_next))
        }
        if (editorActivity != null) {
            editorActivity?.setupNextButton({
                saveImage()
                Unit
            })
        }

        // Must precede setupFilterList, which skips filters entirely when originalBitmap is still
        // null.
        loadInitialImage()
        setupFilterList()
        trackScreen(AnalyticsScreen.SINGLE_IMAGE_FILTER)
    }

    private fun loadInitialImage() {
        if (!MediaPicker.getSelectedMedia()
                .isEmpty()
        ) {
            val path: String? =
                MediaPicker.getSelectedMedia()
                    .get(0).getPath()
            if (!path.isNullOrEmpty()) {
                clientFile = File(path)
                // decodeFile returns null for an unreadable file; then nothing is shown, no
                // filters load and saveImage returns early.
                originalBitmap = BitmapFactory.decodeFile(clientFile!!.absolutePath)
                showImage(originalBitmap)
            }
        }
    }

    private fun setupFilterList() {
        filterAdapter = FilterAdapter2(requireContext()).also {
            it.setOnFilterSelectedListener(this)
        }.also {
            rv_filter_list.also { rv ->
                rv.adapter = it
                rv.layoutManager =
                    LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
            }
        }
        if (originalBitmap != null) {
            // A mutable copy is prepared so that pressing Next before choosing any filter still
            // saves the unfiltered image.
            filteredBitmap = originalBitmap!!.copy(Bitmap.Config.ARGB_8888, true)
            if (getContext() != null) {
                FilterUtils.loadFilters(
                    getContext()!!,
                    originalBitmap!!,
                    object : FilterUtils.FiltersCallback {
                        override fun onFiltersReady(filters: List<FilterItem>) {
                            // The callback can arrive after the user has left, so the adapter is
                            // only touched while the activity lives and the fragment is added.
                            if (editorActivity != null && !editorActivity!!.isFinishing && isAdded) {
                                requireActivity().runOnUiThread(Runnable {
                                    filterAdapter?.setFilters(filters.toMutableList())
                                })
                            }
                        }
                    }
                )
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_create_post_editor_single
    }

    override fun onFilterSelected(item: FilterItem) {
        // Each selection starts from a fresh copy of the original, so filters do not stack. An
        // item without a filter resets filteredBitmap to an unfiltered copy of the original.
        filteredBitmap =
            if (item.filter != null) item.filter!!
                .processFilter(originalBitmap?.copy(Bitmap.Config.ARGB_8888, true)) else originalBitmap?.copy(Bitmap.Config.ARGB_8888, true)
        showImage(filteredBitmap)
    }

    private fun saveImage() {
        // Prefers imageFile, falls back to the picked source file, and does nothing when neither
        // is set.
        val targetFile = imageFile ?: clientFile ?: return
        val bitmap = filteredBitmap ?: return
        FilterUtils.saveBitmap(bitmap, targetFile, 100)
        // The send step is shown only after the bitmap has been written.
        editorActivity?.showSendPost()
    }

    private fun showImage(bitmap: Bitmap?) {
        if (bitmap != null) Glide.with(requireContext()).load(bitmap)
            .fitCenter()
            .into(iv_single_image)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
