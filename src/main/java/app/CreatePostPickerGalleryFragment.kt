/*
 * Shows the device's media in a four-column grid under a large preview, lets the user pick an
 * album, crops the chosen image and hands the saved files on. onViewReady wires the views and asks
 * GalleryViewModel for albums and for the media of album "0". LiveData observers then fill the
 * album popup menu and the adapter. A tap goes through onItemClick to showMedia, which previews
 * videos or decodes images off the main thread. The next action either checks a video's length
 * against device limits, or crops the image with one of two croppers, writes it via saveBitmap and
 * passes the checked items to MediaSelection. All RxJava work is tracked in disposables, which
 * onDestroyView clears.
 */
package app

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.cropper.CropperView
import com.belsarel.lib.widget.PostCustomCropper
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import ru.noties.scrollable.ScrollableLayout

/**
 * Receives grid taps from GalleryAdapter through onItemClick and owns both preview widgets: the
 * zoomable CropperView (imageCV) and the free-form PostCustomCropper (cropImageView).
 */
class CreatePostPickerGalleryFragment : BaseFragment(), GalleryAdapter.Listener {
    companion object {
        private val TAG="CreatePostPickerGalleryFragment"
    }
    /**
     * Created once per view in setupScrollListeners, nulled in onDestroyView, and reset whenever a
     * new media list arrives.
     */
    private var pagingListener: GalleryScrollListener? = null
    private var adapter: GalleryAdapter? = null
    /**
     * Toggled by the scale button; onNextClicked uses it to choose startCropper (true) or
     * cropAndSave (false).
     */
    private var isCropMode: Boolean = false
    private var layoutManager: GridLayoutManager? = null
    private var selectedAlbum:Album?=null
    private var pickerActivity:PostPickerActivity?=null
    /**
     * Read only in onResume: if it is true and a single-selected video is current, that video is
     * shown again and the flag is cleared.
     */
    private var hasPendingSelection:Boolean=false
    private var albumMenu:PopupMenu?=null
    /**
     * Same order as the album menu items, whose item ids are indexes into this list.
     */
    private var albums:List<Album> = emptyList()
    /**
     * Holds the image-decode and crop subscriptions so they can be cancelled together when the
     * view goes away.
     */
    private val disposables = CompositeDisposable()
    private val viewModel: GalleryViewModel by viewModels()

    /**
     * Order matters: pickerActivity must be set before setupAlbumMenu looks up the title view
     * through it, and setupRecyclerView must run before setupScrollListeners, which needs
     * layoutManager. The first toolbar title is empty because no album is selected yet.
     */
    override fun onViewReady() {
        super.onViewReady()
        pickerActivity=requireActivity() as PostPickerActivity
        pickerActivity?.setToolbarTitle(albumName(),true)
        pickerActivity?.setBackVisible(true)
        setupAlbumMenu()
        setupTouchListeners()
        setupRecyclerView()
        setupScrollListeners()
        setupScaleButton()
        loadAlbums()
        // "0" is also the album id used when a chosen album has no id.
        loadMedia("0")
        observeAlbums()
        observeMediaItems()
    }

    private fun loadAlbums(){
        viewModel.load(requireContext())
    }

    private fun loadMedia(albumId:String){
        viewModel.loadMedia(requireContext(),albumId)
    }

    private fun observeAlbums(){
        viewModel.albums.observe(viewLifecycleOwner) { list->
            if(list.isNotEmpty()){
                albums=list
                albumMenu?.menu?.clear()
                for(i in 0..list.lastIndex){
                    val album=list[i]
                    // The menu item id is the list index, and the click listener depends on that
                    // to find albums[itemId]. A second non-empty emission replaces the old items.
                    albumMenu?.menu?.add(0,i,0,album.name)
                }
                // Selecting the first album only updates the title; its media is not reloaded
                // here, since onViewReady already requested album "0".
                val album=list.first()
                selectedAlbum=album
                setSelectedAlbum(album)
            }
        }
    }

    private fun observeMediaItems(){
        viewModel.mediaItems.observe(viewLifecycleOwner){ list->
            adapter?.items = list
            // Restarts the paging counts so load-more triggers are measured against the new list.
            pagingListener?.reset()
            // The multiple-select button appears only when at least one delivered item is already
            // selected.
            val isAnySelected=list.indexOfFirst { it.isSelected }!=-1
            requireView().findViewById<ImageView>(R.id.multipleBTN).visibility=if(isAnySelected) View.VISIBLE else View.GONE
        }
    }

    private fun setSelectedAlbum(album: Album?){
        selectedAlbum=album
        pickerActivity?.setToolbarTitle(album?.name?:"",true)
    }

    /**
     * While a finger is on either preview, ScrollableLayout is told not to intercept touches, so a
     * drag pans or crops the image instead of collapsing the header. Lifting the finger hands
     * touches back.
     */
    private fun setupTouchListeners() {
        requireView().findViewById<CropperView>(R.id.imageCV).setTouchListener(object : CropperView.TouchListener {
            override fun onTouchStarted() {
                requireView().findViewById<ScrollableLayout>(R.id.scrollableLayout).setSelfUpdateScroll(true)
                requireView().findViewById<ScrollableLayout>(R.id.scrollableLayout).requestDisallowInterceptTouchEvent(true)
            }

            override fun onTouchEnded() {
                requireView().findViewById<ScrollableLayout>(R.id.scrollableLayout).setSelfUpdateScroll(false)
                requireView().findViewById<ScrollableLayout>(R.id.scrollableLayout).requestDisallowInterceptTouchEvent(false)
            }
        })

        requireView().findViewById<PostCustomCropper>(R.id.cropImageView).setTouchListener(object : PostCustomCropper.TouchListener {
            override fun onDown() {
                requireView().findViewById<ScrollableLayout>(R.id.scrollableLayout).setSelfUpdateScroll(true)
                requireView().findViewById<ScrollableLayout>(R.id.scrollableLayout).requestDisallowInterceptTouchEvent(true)
            }

            override fun onUp() {
                requireView().findViewById<ScrollableLayout>(R.id.scrollableLayout).setSelfUpdateScroll(false)
                requireView().findViewById<ScrollableLayout>(R.id.scrollableLayout).requestDisallowInterceptTouchEvent(false)
            }
        })
    }

    /**
     * Returns an empty string until an album has been selected.
     */
    fun albumName():String= selectedAlbum?.name?:""

    private fun setupAlbumMenu(){
        // If the activity has no title view, no menu is built; showAlbumMenu tries again later.
        val titleTxt=pickerActivity?.findViewById<TextView>(R.id.titleTXT)?:return
        albumMenu=PopupMenu(requireContext(),titleTxt)
        val menuInflater=albumMenu?.menuInflater
        menuInflater?.inflate(R.menu.other_option_menu,albumMenu?.menu)
        albumMenu?.setOnMenuItemClickListener {
            val album=albums[it.itemId]
            setSelectedAlbum(album)
            // Choosing an album sets the title and loads its media; an album without an id loads
            // "0".
            loadMedia(album.id?:"0")
            false
        }
    }

    /**
     * When the menu does not exist yet, this call only builds it, so the menu opens on the next
     * call.
     */
    fun showAlbumMenu(){
        if(albumMenu!=null){
            albumMenu?.show()
        }else{
            setupAlbumMenu()
        }
    }

    fun onNextClicked(){
        // -1 means nothing is selected, which leads to the failure toast below.
        val value=adapter?.selectedPosition?:-1
        if (value != -1) {
            adapter?.run {
                val mediaItem=this.items[value]
                val path=mediaItem.path
                // Videos are found by ".mp4" in the path, ignoring case, as showMedia does.
                if(path!=null && path.contains(".mp4",true)){
                    // The duration goes through integer division twice, for example 125000 → 125 →
                    // 2, so fractions of the last unit are dropped before the limit check.
                    if(DeviceLimits.isOverLimit(requireContext(),(mediaItem.duration/1000)/60)){
                        // Every branch overwrites the limit shown in the dialog: HIGH gives 1
                        // hour, MED 30 minutes, LOW 15 minutes.
                        var timeLimit=15
                        val timeUnit=when(DeviceLimits.level(requireContext())){
                            DeviceLevel.HIGH->{
                                timeLimit=1
                                "hour"
                            }
                            DeviceLevel.MED->{
                                timeLimit=30
                                "minutes"
                            }
                            DeviceLevel.LOW->{
                                timeLimit=15
                                "minutes"
                            }
                        }
                        // The dialog only informs; the video is not passed on.
                        DialogHelper.show(
                            requireContext(),
                            R.drawable.svg_phone_limitation,
                            getString(R.string.title_phone_model_limitation),
                            getString(R.string.message_phone_model_limitation,timeLimit,timeUnit),
                            getString(R.string.okay),
                            null
                        )
                    }else{
                        mediaItem.path?.let {
                            // An accepted video goes to VideoChecker and is logged as an upload.
                            VideoChecker().check(it)
                            Analytics.logEvent(requireContext(),"uploadvideo")
                        }
                    }
                }else{
                    // Both image paths save the crop over the selected item's path through
                    // saveBitmap, then call proceedWithSelection.
                    when(isCropMode){
                        true->{
                            startCropper(value){
                                proceedWithSelection()
                            }
                        }
                        false->{
                            cropAndSave(value){
                                proceedWithSelection()
                            }
                        }
                    }
                }
            }
        } else {
            Toaster.show(
                requireContext(),
                getString(R.string.message_no_item_selected),
                Toaster.Type.FAILED
            )
        }
    }

    private fun showVideo(item: MediaItem) {
        // showMedia only calls this with a non-null path, so the "/" fallback is reached only from
        // other callers.
        requireView().findViewById<CropperView>(R.id.imageCV).setVideoPath(item.path ?: "/")
    }

    /**
     * The preview is paused before super.onPause, and resumed only after super.onResume, mirroring
     * the lifecycle order.
     */
    override fun onPause() {
        requireView().findViewById<CropperView>(R.id.imageCV).onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<CropperView>(R.id.imageCV).onResume()
        if(hasPendingSelection){
            adapter?.run {
                if(!this.isMultiSelect()){
                    val path=this.selectedItem.path
                    if(path?.contains(".mp4",true)==true){
                        showMedia(this.selectedItem)
                        hasPendingSelection=false
                    }
                }
            }
        }
    }

    /**
     * Decodes and scales the image on an io thread, configures both croppers on the UI thread,
     * then shows a copy whose longer side is 1280px. For example, 4000x3000 gives ratio 3.125 and
     * 1280x960, while 640x480 gives ratio 0.5 and is scaled up to 1280x960.
     */
    private fun showImage(item: MediaItem) {
        ViewVisibility.show(requireView().findViewById<ProgressBar>(R.id.progressBar))
        val disposable: Disposable = Single.fromCallable {
            val path=item.path
            // A missing path ends in the error handler, which hides the progress bar and shows a
            // toast.
            if(path.isNullOrEmpty()){
                throw Exception("Media path is empty")
            }
            val file = File(path)
            val originalBitmap = BitmapFactory.decodeFile(path)
            val bitmap = ImageScaler.scale(originalBitmap, file)
            // scale factor that brings the longer side down to 1280px
            val ratio = bitmap.width.coerceAtLeast(bitmap.height).toFloat() / 1280
            // This callable runs on an io thread, so reading the view width, setting the zoom
            // limit and the cropper calls further down are wrapped in runOnUiThread.
            requireActivity().runOnUiThread {
            // The max zoom differs by case. For a 1080px-wide view already laid out it is
            // 1080*10/1280 = 8.4375. If the width is still 0, it is set later as width*2/1280,
            // which is 1.6875 for 1080px.
            when(requireView().findViewById<CropperView>(R.id.imageCV).width){
                0->{
                    // not laid out yet, set the zoom limit once the width is known
                    requireView().findViewById<CropperView>(R.id.imageCV).viewTreeObserver.addOnPreDrawListener(object :ViewTreeObserver.OnPreDrawListener{
                        override fun onPreDraw(): Boolean {
                            // The listener removes itself, so the zoom is set once per image.
                            requireView().findViewById<CropperView>(R.id.imageCV).viewTreeObserver.removeOnPreDrawListener(this)
                            requireView().findViewById<CropperView>(R.id.imageCV).setMaxZoom(((requireView().findViewById<CropperView>(R.id.imageCV).width*2).toFloat()/1280))
                            return true
                        }
                    })
                }
                else->{
                    requireView().findViewById<CropperView>(R.id.imageCV).setMaxZoom(((requireView().findViewById<CropperView>(R.id.imageCV).width*10).toFloat()/1280))
                }
            }
            }
            requireActivity().runOnUiThread(object :Runnable{
                override fun run() {
                    // The minimum crop is the bitmap's full width by half of it, e.g. 2000x1000
                    // for a 2000px-wide bitmap from ImageScaler.
                    requireView().findViewById<PostCustomCropper>(R.id.cropImageView).setMinCropResultSize(bitmap.width, bitmap.width/2)
                    requireView().findViewById<PostCustomCropper>(R.id.cropImageView).setFixedAspectRatio(false)
                    // PostCustomCropper loads the file itself, separately from the bitmap decoded
                    // here.
                    requireView().findViewById<PostCustomCropper>(R.id.cropImageView).setImageUriAsync(Uri.fromFile(file))
                }
            })
            // This scaled copy is the value passed to the success handler for CropperView.
            return@fromCallable Bitmap.createScaledBitmap(
                bitmap, (bitmap.width / ratio).toInt(), (bitmap.height / ratio).toInt(), true
            )
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ViewHelper.hide(requireView().findViewById<ProgressBar>(R.id.progressBar))
                // The bitmap is set before cropToCenter so centring uses the new image.
                requireView().findViewById<CropperView>(R.id.imageCV).setImageBitmap(it)
                requireView().findViewById<CropperView>(R.id.imageCV).cropToCenter()
            }, {
                ViewHelper.hide(requireView().findViewById<ProgressBar>(R.id.progressBar))
                Logger.e(TAG, it.message, it)
                Toaster.show(requireContext(), getString(R.string.message_failed_to_load_image), Toaster.Type.FAILED)
            })
        // Registered so onDestroyView cancels a decode still running after the view is gone.
        disposables.add(disposable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the current subscriptions but keeps the CompositeDisposable usable when
        // the fragment builds a new view.
        disposables.clear()
        pagingListener=null
    }

    override fun getLayoutRes(): Int = R.layout.fragment_create_post_picker_gallery

    private fun setupRecyclerView() {
        // Four columns per row.
        layoutManager = GridLayoutManager(requireContext(), 4)
        adapter = GalleryAdapter(requireContext()).apply { setListener(this@CreatePostPickerGalleryFragment) }
        requireView().findViewById<RecyclerView>(R.id.defaultRV).apply {
            layoutManager = this@CreatePostPickerGalleryFragment.layoutManager
            adapter = this@CreatePostPickerGalleryFragment.adapter
        }
    }

    private fun setupScrollListeners() {
        // Only one listener is created per view, because onDestroyView sets it back to null.
        if(pagingListener==null&&layoutManager!=null) {
            pagingListener= object : GalleryScrollListener(layoutManager!!) {
                override fun onLoadMore(page: Int, totalItemsCount: Int) {
                    adapter?.loadMore()
                }
            }
        }
        pagingListener?.run {
            // Same lookahead of 4 that scrollTo uses when it triggers loadMore.
            this.visibleThreshold=4
            requireView().findViewById<RecyclerView>(R.id.defaultRV).addOnScrollListener(this)
        }
        // Lets ScrollableLayout keep handling the scroll until the grid can scroll no further in
        // the asked direction.
        requireView().findViewById<ScrollableLayout>(R.id.scrollableLayout).setCanScrollVerticallyDelegate {
            // This delegate checks the RecyclerView for whether it can scroll further.
            return@setCanScrollVerticallyDelegate this.view?.findViewById<RecyclerView>(R.id.defaultRV)?.canScrollVertically(it) ?: false
        }
        // Leftover fling velocity vy is passed on as a pixel distance to the grid; vx is unused.
        requireView().findViewById<ScrollableLayout>(R.id.scrollableLayout).setOnFlingOverListener { vy, vx ->
            requireView().findViewById<RecyclerView>(R.id.defaultRV).smoothScrollBy(0, vy)
        }
    }

    /**
     * In multi-select, mode -1 only previews the tapped item. Any other mode is used as a
     * position: the current CropperView crop is saved to that item's file, then the tapped item is
     * shown. For example, mode 3 saves over item 3 and then previews the tapped one.
     */
    override fun onItemClick(mode: Int,position: Int) {
        scrollTo(position)
        adapter?.run {
            val item = this.items[position]
            when{
                this.isMultiSelect() ->{
                    when(mode){
                        -1->{
                            showMedia(item)
                        }
                        else->{
                            cropAndSave(mode){
                                showImage(item)
                            }
                        }
                    }
                }
                else -> showMedia(item)
            }
        }
    }

    /**
     * With 40 items, taps on positions 36 and above ask the adapter for more. With no adapter,
     * count is 0, so every position qualifies, but the null-safe call then does nothing.
     */
    private fun scrollTo(position: Int) {
        val count = adapter?.itemCount ?: 0
        // Expanding the header first and posting the grid scroll lets it apply after the layout
        // change.
        requireView().findViewById<ScrollableLayout>(R.id.scrollableLayout).scrollTo(0, 0)
        requireView().findViewById<RecyclerView>(R.id.defaultRV).post { layoutManager?.scrollToPositionWithOffset(position, 0) }
        // close to the end of the list, fetch the next page
        if (position >= count - 4) {
            adapter?.loadMore()
        }
    }

    /**
     * Exactly one preview is visible: PostCustomCropper in crop mode, CropperView otherwise.
     */
    private fun setCropMode(crop: Boolean) {
        when {
            crop -> {
                ViewHelper.show(requireView().findViewById<PostCustomCropper>(R.id.cropImageView))
                ViewHelper.hide(requireView().findViewById<CropperView>(R.id.imageCV))
            }
            else -> {
                ViewHelper.hide(requireView().findViewById<PostCustomCropper>(R.id.cropImageView))
                ViewHelper.show(requireView().findViewById<CropperView>(R.id.imageCV))
            }
        }

    }

    private fun setupScaleButton() {
        ViewHelper.setOnClick(requireView().findViewById<ImageView>(R.id.scaleBTN)) {
            // Toggling swaps only the visible preview; the image is not reloaded.
            isCropMode = !isCropMode
            setCropMode(isCropMode)
        }
        requireView().findViewById<ImageView>(R.id.multipleBTN).setOnClickListener{
            // Switches the adapter between single and multiple selection.
            adapter?.toggleSelectionMode()
        }
    }

    private fun proceedWithSelection(){
        // With no adapter or no checked items, nothing is saved or logged.
        val selectedItems=adapter?.checkedItems?: arrayListOf()
        if (selectedItems.size > 0) {
            MediaSelection.saveSelected(selectedItems)
            Analytics.logEvent(requireContext(),"filter")
        }
    }

    /**
     * Items without a path are ignored. Every shown item returns to the CropperView preview, but
     * isCropMode is left unchanged here.
     */
    private fun showMedia(item: MediaItem) {
        item.path?.let {
            val isVideo=it.contains(".mp4",true)
            updateScaleButton(isVideo)
            setCropMode(false)
            if(isVideo){
                showVideo(item)
            }else{
                showImage(item)
            }
        }
    }

    /**
     * The scale button is made invisible (it keeps its space) for videos and in multi-select; it
     * is shown when the adapter is missing.
     */
    private fun updateScaleButton(isVideo:Boolean){
        when{
            isVideo->{
                ViewHelper.invisible(requireView().findViewById<ImageView>(R.id.scaleBTN))
            }else->{
                when(adapter?.isMultiSelect()){
                    true->{
                        ViewHelper.invisible(requireView().findViewById<ImageView>(R.id.scaleBTN))
                    }else->{
                        ViewHelper.show(requireView().findViewById<ImageView>(R.id.scaleBTN))
                    }
                }
            }
        }
    }

    /**
     * Returns null once the view is gone.
     */
    private fun getCroppedBitmap()=view?.findViewById<CropperView>(R.id.imageCV)?.getCroppedBitmap()

    /**
     * The crop is read from CropperView on an io thread. A successful crop dismisses the dialog
     * and is saved for the given position; an error shows the crop-failure toast.
     */
    private fun cropAndSave(position: Int, onDone: (() -> Unit)?) {
        LoadingDialog.show(requireContext(), getString(R.string.message_please_wait), false)
        val disposable: Disposable = Maybe.fromCallable { getCroppedBitmap() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bitmap: Bitmap? ->
                LoadingDialog.dismiss()
                if (bitmap != null) {
                    saveBitmap(position, bitmap, onDone)
                }
            }, {
                LoadingDialog.dismiss()
                Logger.e(TAG, it.message, it)
                Toaster.show(requireContext(), getString(R.string.message_failed_to_crop_image), Toaster.Type.FAILED)
            })
        disposables.add(disposable)
    }

    private fun startCropper(position: Int, onDone: (() -> Unit)?) {
        // Each call replaces the listener, so only the latest onDone runs; an unsuccessful result
        // saves nothing.
        requireView().findViewById<PostCustomCropper>(R.id.cropImageView).setOnCropImageCompleteListener { view, result ->
            if (result?.isSuccessful == true) {
                saveBitmap(position, view.croppedImage, onDone)
            }
        }
        requireView().findViewById<PostCustomCropper>(R.id.cropImageView).getCroppedImageAsync()
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to a new temp file under the app's external files
     * directory. createTempFile adds a unique part after the "IMG_<id>" prefix, so repeated saves
     * never overwrite each other. The item's path then points to the cropped file, so later steps
     * use it. An IOException skips onDone.
     */
    private fun saveBitmap(position: Int, bitmap: Bitmap, onDone: (() -> Unit)?) {
        try {
            val photoDir = File(requireContext().getExternalFilesDir(Environment.getExternalStorageState()), "/PIXORA/media/Pixora Images")
            if (!photoDir.isDirectory) {
                photoDir.mkdirs()
            }
            adapter?.run {
                val item = this.items[position]
                val file = File.createTempFile("IMG_${item.id}", ".jpg", photoDir)
                ImageSaver.save(bitmap, file, 100)
                item.path = file.absolutePath
                // The changed item is stored back and its cell redrawn, so the grid reflects the
                // new file.
                this.items[position] = item
                this.notifyItemChanged(position)
            }
            // Runs even when the adapter is null and nothing was written.
            onDone?.invoke()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

}
