/*
 * Drives an AR camera screen that previews, takes photos and records short clips, with face
 * filters, effect presets, colour filters and beauty sliders layered on the preview. All camera
 * and rendering work goes to the injected presenter. This fragment wires views to it, turning
 * slider moves and pager selections into calls such as loadEffect, clearEffect and
 * applyFilterConfig, using JSON built by filterStore. Setup runs once from onViewCreated in a
 * fixed order, and every view access goes through the nullable views binding. A 15-second
 * CountDownTimer limits hold-to-record, and lifecycle callbacks are passed on to the presenter.
 */
package o

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import com.belsarel.R
import com.belsarel.core_lib.widget.TapHoldUpButton
import java.io.File
import org.json.JSONArray
import app.PermissionHelper
import app.TextColorAdapter
import app.TextColorModel
import o.ARListPagerAdapter as EffectPagerAdapter
import o.ARListPagerAdapter as FaceFilterPagerAdapter
import o.BeautifyBinding as MomentArViews
import o.CameraFilterConfig as FilterStore
import o.EffectItem as Effect
import o.EffectListProvider as RecordingManager
import o.FilterGroup as AdjustmentItem
import o.FilterItem as ColorFilterItem

/**
 * The constructor is private, so instances come only from create in the companion, which hands in
 * the presenter that every method here delegates to.
 */
class MomentArCameraFragment private constructor(
    private val presenter: MomentArPresenter
) : Fragment(R.layout.fragment_moment_ar_camera) {

    /**
     * Supplies the effect lists: asset effects for the face filter pager, and presets plus a
     * custom entry for the effect pager.
     */
    private val recordingManager = RecordingManager()
    /**
     * Holds the named filter values and the colour texture id. Seek bars write into it,
     * restoreCustomValues reads from it, and toJson turns it into the config the presenter
     * applies.
     */
    private val filterStore = FilterStore()

    /**
     * Resolved on first use and then kept. The safe cast gives null when the host activity is not
     * a CameraActivity, and the close-button calls are then skipped.
     */
    private val cameraActivity by lazy { requireActivity() as? CameraActivity }
    /**
     * Created in setUpCountDownTimer, started by a hold, and cancelled when the hold ends and in
     * onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Null until onViewCreated binds it. Every access uses ?. so calls made before binding do
     * nothing instead of throwing.
     */
    private var views: MomentArViews? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding comes first because each setup step below reads views and would silently do
        // nothing while it is null.
        views = MomentArViews.bind(view)

        bindSeekBarPreviews()
        // The timer is built here, before any hold can reach onHoldStart. That method starts it
        // through ?. and would otherwise start nothing.
        setUpCountDownTimer()
        loadGalleryThumbnails()
        requestCameraPermissions()
        setUpViews()
    }

    /**
     * Wires the top icons to close, camera switch and gallery. On the record button, a tap takes a
     * photo and a hold records until release or until the 15-second timer ends.
     */
    private fun bindSeekBarPreviews() {
        views?.cancelImage?.setOnSingleClickListener { close() }
        views?.cancelImage4?.setOnSingleClickListener { switchCamera() }
        views?.cancelImage2?.setOnSingleClickListener { openGallery() }
        views?.tapHoldButton?.setOnButtonClickListener(object : TapHoldUpButton.OnButtonClickListener {
            // Starts recording and animates the bar to its first step. It also clears the bar's
            // background colour (resetProgress sets it back to white) and fades out the other
            // controls while recording runs.
            override fun onHoldStart(v: View) {
                presenter.startRecording()
                animateProgress(1f)
                views?.progressBar?.backgroundProgressBarColor = Color.TRANSPARENT
                countDownTimer?.start()
                hideCameraPreview()
            }

            override fun onHoldEnd(v: View) {
                // cancel() alone never calls onFinish(), so it is called by hand. That stops the
                // recording, resets the progress bar and brings the controls back, whether the hold
                // ended early or the timer already ran out.
                countDownTimer?.cancel()
                countDownTimer?.onFinish()
            }

            override fun onClick(v: View) {
                presenter.takePhoto()
            }

        })
    }

    /**
     * Called when a hold starts. It fades the controls out, shows the recording progress bar and
     * hides the activity's close button; showCameraPreview undoes each of these.
     */
    public fun hideCameraPreview() {
        setAlphaAll(0.0f)
        views?.progressBar?.visibility = View.VISIBLE
        cameraActivity?.setCloseButtonVisible(false)
    }

    public fun showCameraPreview() {
        setAlphaAll(1.0f)
        views?.progressBar?.visibility = View.GONE
        cameraActivity?.setCloseButtonVisible(true)
    }

    /**
     * Changes alpha only, so the six views keep their visibility and their place in the layout.
     */
    private fun setAlphaAll(alpha: Float) {
        views?.let { v ->
            with(v) {
                cancelImage?.alpha = alpha
                cancelImage2?.alpha = alpha
                cancelImage3?.alpha = alpha
                cancelImage4?.alpha = alpha
                labelView?.alpha = alpha
                labelView2?.alpha = alpha
            }
        }
    }

    /**
     * The capture callback and surface are handed to the presenter first. The colour filter pager
     * is set up here, before any Custom effect selection can run restoreCustomValues, which moves
     * that pager.
     */
    private fun setUpViews() {
        setUpCaptureCallback()
        setUpCameraSurface()
        setUpModeButtons()
        setUpFaceFilterPager()
        setUpEffectPager()
        setUpColorFilterPager()
        setUpTextColors()
        requestPreview()
        setUpSeekBars()
    }

    /**
     * Hands the binding's surface to the presenter; if the layout has no surface view, nothing is
     * passed.
     */
    private fun setUpCameraSurface() {
        views?.surfaceView?.let { surfaceView ->
            presenter.setSurfaceView(surfaceView)
        }
    }

    /**
     * Photos and videos take the same path: the saved file's absolute path opens the media edit
     * screen with request code 1005. Errors are only logged under TAG.
     */
    private fun setUpCaptureCallback() {
        presenter.setCaptureCallback(object : CaptureCallback {
            override fun onPhotoTaken(file: File) {
                MomentPostMediaEditActivity.startForResult(requireActivity(), file.absolutePath, 1005)
            }

            override fun onVideoRecorded(file: File) {
                MomentPostMediaEditActivity.startForResult(requireActivity(), file.absolutePath, 1005)
            }

            override fun onError(throwable: Throwable) {
                AppLog.error(TAG, throwable.message, throwable)
            }
        })
    }

    /**
     * Fills the horizontal adjustment strip from filterStore.groups. Tapping an item opens the
     * panel whose name equals the item's title, through showAdjustmentPanel.
     */
    private fun requestPreview() {
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        val adapter = AdjustmentAdapter(requireContext())
        adapter.setItems(filterStore.groups)
        adapter.setOnItemClickListener(object : AdjustmentAdapter.OnItemClickListener {
            override fun onItemClick(item: AdjustmentItem) {
                showAdjustmentPanel(item.title)
            }
        })
        views?.previewRecycler?.layoutManager = layoutManager
        views?.previewRecycler?.adapter = adapter
    }

    /**
     * Puts the stored custom filter values back on the filter pager and the seek bars.
     */
    private fun restoreCustomValues() {
        // These keys are the same ones setUpSeekBars writes, so a renamed key must change in both
        // places to keep restore in step.
        val cheeks = filterStore.getValue("morph_cheeks_str")
        val eyes = filterStore.getValue("morph_eyes_str")
        val nose = filterStore.getValue("morph_nose_str")
        val skinSoft = filterStore.getValue("skin_soft_str")
        val softlight = filterStore.getValue("softlight_alpha")
        val eyeFlare = filterStore.getValue("eye_flare_alpha")
        val eyesColoring = filterStore.getValue("eyes_coloring_str")
        val teethWhitening = filterStore.getValue("teeth_whitening_str")
        val lashes = filterStore.getValue("lashes_alpha")
        val eyebrows = filterStore.getValue("eyebrows_alpha")
        val colorTexture = filterStore.getValue("final_color_correction_tex")
        val colorCorrection = filterStore.getValue("final_color_correction_str")
        // The texture id is stored as a float, so it is turned back into an Int to find the
        // matching filter; for example, 3.0 becomes 3. indexOfFirst gives -1 when no item has that
        // id.
        val filterIndex = filterStore.items.indexOfFirst { it.id == colorTexture.toInt() }
        views?.filterPager?.setCurrentItem(filterIndex, true)
        // Stored values are multiplied by 100 and truncated for the seek bars; for example, 0.35
        // gives 35 and 0.999 gives 99.
        views?.seekBarFilter?.progress = (colorCorrection * 100).toInt()
        views?.seekBarEyebrows?.progress = (eyebrows * 100).toInt()
        views?.seekBarEyes?.progress = (eyeFlare * 100).toInt()
        views?.seekBarEyesColoring?.progress = (eyesColoring * 100).toInt()
        views?.seekBarLashes?.progress = (lashes * 100).toInt()
        views?.seekBarCheeks?.progress = (cheeks * 100).toInt()
        views?.seekBarMorphEyes?.progress = (eyes * 100).toInt()
        views?.seekBarNose?.progress = (nose * 100).toInt()
        views?.seekBarSkinSoft?.progress = (skinSoft * 100).toInt()
        views?.seekBarSoftlight?.progress = (softlight * 100).toInt()
        views?.seekBarTeeth?.progress = (teethWhitening * 100).toInt()
    }

    /**
     * Shows only the panel named by category and hides the others. The strings must match the
     * adjustment item titles exactly, and a title that matches no branch leaves every panel as it
     * was.
     */
    private fun showAdjustmentPanel(category: String) {
        when (category) {
            "Lashes" -> {
                views?.lashesLayout?.visibility = View.VISIBLE
                views?.eyebrowsLayout?.visibility = View.GONE
                views?.eyesLayout?.visibility = View.GONE
                views?.morphLayout?.visibility = View.GONE
                views?.skinLayout?.visibility = View.GONE
                views?.teethLayout?.visibility = View.GONE
                views?.filterLayout?.visibility = View.GONE
            }
            "Eyes" -> {
                views?.eyebrowsLayout?.visibility = View.GONE
                views?.eyesLayout?.visibility = View.VISIBLE
                views?.lashesLayout?.visibility = View.GONE
                views?.morphLayout?.visibility = View.GONE
                views?.skinLayout?.visibility = View.GONE
                views?.teethLayout?.visibility = View.GONE
                views?.filterLayout?.visibility = View.GONE
            }
            "Skin" -> {
                views?.skinLayout?.visibility = View.VISIBLE
                views?.lashesLayout?.visibility = View.GONE
                views?.eyebrowsLayout?.visibility = View.GONE
                views?.eyesLayout?.visibility = View.GONE
                views?.morphLayout?.visibility = View.GONE
                views?.teethLayout?.visibility = View.GONE
                views?.filterLayout?.visibility = View.GONE
            }
            "Morph" -> {
                views?.morphLayout?.visibility = View.VISIBLE
                views?.lashesLayout?.visibility = View.GONE
                views?.eyebrowsLayout?.visibility = View.GONE
                views?.eyesLayout?.visibility = View.GONE
                views?.skinLayout?.visibility = View.GONE
                views?.teethLayout?.visibility = View.GONE
                views?.filterLayout?.visibility = View.GONE
            }
            "Teeth" -> {
                views?.teethLayout?.visibility = View.VISIBLE
                views?.skinLayout?.visibility = View.GONE
                views?.lashesLayout?.visibility = View.GONE
                views?.eyebrowsLayout?.visibility = View.GONE
                views?.eyesLayout?.visibility = View.GONE
                views?.morphLayout?.visibility = View.GONE
                views?.filterLayout?.visibility = View.GONE
            }
            "Eye brows" -> {
                views?.eyebrowsLayout?.visibility = View.VISIBLE
                views?.eyesLayout?.visibility = View.GONE
                views?.lashesLayout?.visibility = View.GONE
                views?.morphLayout?.visibility = View.GONE
                views?.skinLayout?.visibility = View.GONE
                views?.teethLayout?.visibility = View.GONE
                views?.filterLayout?.visibility = View.GONE
            }
            "Filter" -> {
                views?.filterLayout?.visibility = View.VISIBLE
                // Filter also brings up the colour filter pager, which the other panels leave
                // alone.
                showFilterPager()
                views?.eyebrowsLayout?.visibility = View.GONE
                views?.eyesLayout?.visibility = View.GONE
                views?.lashesLayout?.visibility = View.GONE
                views?.morphLayout?.visibility = View.GONE
                views?.skinLayout?.visibility = View.GONE
                views?.teethLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * Each slider writes its own key through setProgress, so moving one slider re-sends the whole
     * filter config with that one value changed.
     */
    private fun setUpSeekBars() {
        views?.seekBarEyebrows?.setOnSeekBarChangeListener(object : SeekBarListener() {
            override fun onValueChanged(value: Float) {
                setProgress("eyebrows_alpha", value)
            }
        })
        views?.seekBarEyes?.setOnSeekBarChangeListener(object : SeekBarListener() {
            override fun onValueChanged(value: Float) {
                setProgress("eye_flare_alpha", value)
            }
        })
        views?.seekBarEyesColoring?.setOnSeekBarChangeListener(object : SeekBarListener() {
            override fun onValueChanged(value: Float) {
                setProgress("eyes_coloring_str", value)
            }
        })
        views?.seekBarLashes?.setOnSeekBarChangeListener(object : SeekBarListener() {
            override fun onValueChanged(value: Float) {
                setProgress("lashes_alpha", value)
            }
        })
        views?.seekBarCheeks?.setOnSeekBarChangeListener(object : SeekBarListener() {
            override fun onValueChanged(value: Float) {
                setProgress("morph_cheeks_str", value)
            }
        })
        views?.seekBarMorphEyes?.setOnSeekBarChangeListener(object : SeekBarListener() {
            override fun onValueChanged(value: Float) {
                setProgress("morph_eyes_str", value)
            }
        })
        views?.seekBarNose?.setOnSeekBarChangeListener(object : SeekBarListener() {
            override fun onValueChanged(value: Float) {
                setProgress("morph_nose_str", value)
            }
        })
        views?.seekBarSkinSoft?.setOnSeekBarChangeListener(object : SeekBarListener() {
            override fun onValueChanged(value: Float) {
                setProgress("skin_soft_str", value)
            }
        })
        views?.seekBarSoftlight?.setOnSeekBarChangeListener(object : SeekBarListener() {
            override fun onValueChanged(value: Float) {
                setProgress("softlight_alpha", value)
            }
        })
        views?.seekBarTeeth?.setOnSeekBarChangeListener(object : SeekBarListener() {
            override fun onValueChanged(value: Float) {
                setProgress("teeth_whitening_str", value)
            }
        })
        views?.seekBarFilter?.setOnSeekBarChangeListener(object : SeekBarListener() {
            override fun onValueChanged(value: Float) {
                setProgress("final_color_correction_str", value)
            }
        })
    }

    /**
     * For setting filter values
     */
    private fun setProgress(tag: String, progress: Float) {
        // The store is updated before it is serialised, so the JSON sent to the presenter already
        // holds the new value along with every other stored value.
        filterStore.setValue(tag, progress)
        presenter.applyFilterConfig(filterStore.toJson())
    }

    /**
     * Picking a colour sends it to the presenter as a JSON array of four floats.
     */
    private fun setUpTextColors() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = TextColorAdapter(requireContext())
        views?.textColorRecycler?.layoutManager = layoutManager
        views?.textColorRecycler?.adapter = adapter
        adapter.listener = object : TextColorAdapter.ColorListener {
            override fun onColorSelected(textColorModel: TextColorModel) {
                val color = textColorModel.color
                // Red, green, blue and alpha, each scaled to 0..1
                val colorArr = ArrayList<Float>(4)
                // Infix calls share one precedence and bind left to right, so this reads (color
                // shr 16) and 0xff. For 0x80FF4000 it gives red 255/255 = 1.0, green 64/255 ≈
                // 0.251 and blue 0.0.
                colorArr.add((color shr 16 and 0xff) / 255f)
                colorArr.add((color shr 8 and 0xff) / 255f)
                colorArr.add((color and 0xff) / 255f)
                // Alpha sits in the top byte. shr keeps the sign, so an alpha of 0x80 or more
                // gives a negative shift result, and the 0xff mask brings it back into 0..255; for
                // example, 0x80 gives 128/255 ≈ 0.502.
                colorArr.add((color shr 24 and 0xff) / 255f)
                presenter.setTextColor(JSONArray(colorArr).toString())
            }
        }
    }

    /**
     * Asset effects are loaded before the adapter is built, so effectsWithAssets already contains
     * them. Both a tap and a swipe end in onFaceFilterSelected.
     */
    private fun setUpFaceFilterPager() {
        recordingManager.loadAssetEffects(requireActivity().assets)
        val adapter = FaceFilterPagerAdapter(requireContext(), recordingManager.effectsWithAssets())
        adapter.setListener(object : FaceFilterPagerAdapter.ItemClickListener {
            override fun onItemClick(position: Int, effect: Effect) {
                views?.faceFilterPager?.setCurrentItem(position, true)
                onFaceFilterSelected(adapter, position)
            }
        })
        views?.faceFilterPager?.adapter = adapter
        views?.faceFilterPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                onFaceFilterSelected(adapter, position)
            }
        })
    }

    /**
     * Hides the text colour list, then applies any effect whose name contains Preset at once. Any
     * other effect is first fetched by name, with a spinner on its page, and applied only when the
     * download reports completion.
     */
    private fun onFaceFilterSelected(adapter: FaceFilterPagerAdapter, position: Int) {
        val effect = adapter.getItem(position)
        views?.textColorRecycler?.visibility = View.GONE
        if (!effect.name.contains("Preset")) {
            adapter.showProgress(position)
            presenter.clearEffect()
            presenter.downloadEffect(effect.name, object : DownloadCallback {
                override fun onStatus(message: String) {}
                override fun onFileReady(file: File, type: String, isCached: Boolean) {}
                override fun onError(e: Exception) {}
                // Only completion acts here; status, file and error reports are ignored.
                override fun onComplete() {
                    adapter.hideProgress(position)
                    applyEffect(effect)
                }
            })
        } else {
            applyEffect(effect)
        }
    }

    /**
     * Tapping a preset scrolls the pager to it and applies it; swiping applies whichever page is
     * selected.
     */
    private fun setUpEffectPager() {
        val adapter = EffectPagerAdapter(requireContext(), recordingManager.presetsWithCustom())
        adapter.setListener(object : EffectPagerAdapter.ItemClickListener {
            override fun onItemClick(position: Int, effect: Effect) {
                views?.effectPager?.setCurrentItem(position, true)
                applyEffect(effect)
            }
        })
        views?.effectPager?.adapter = adapter
        views?.effectPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                applyEffect(adapter.getItem(position))
            }
        })
    }

    /**
     * Chooses by name. A name with neither Normal nor Custom in it replaces the current effect
     * with the one at effect.path. A name of exactly Custom opens the custom editing mode.
     * Everything else, for example Normal or My Custom, just clears the effect.
     */
    private fun applyEffect(effect: Effect) {
        if (!effect.name.contains("Normal") && !effect.name.contains("Custom")) {
            presenter.clearEffect()
            presenter.loadEffect(effect.path)
        } else if (effect.name == "Custom") {
            // runOnUiThread lets this be called from any thread. showEditControls clears the
            // effect first, so loadEffect must come after it; restoreCustomValues then restores
            // the stored slider values and filter page.
            requireActivity().runOnUiThread {
                showEditControls()
                showFilterPager()
                presenter.loadEffect(effect.path)
                restoreCustomValues()
            }
        } else {
            presenter.clearEffect()
        }
    }

    /**
     * Starts on the first filter. Tapping scrolls to a filter, and the resulting page selection
     * applies it.
     */
    private fun setUpColorFilterPager() {
        val adapter = FilterPagerAdapter(requireContext(), filterStore.items)
        adapter.setListener(object : FilterPagerAdapter.FilterClickListener {
            override fun onItemClick(position: Int, filter: ColorFilterItem) {
                views?.filterPager?.setCurrentItem(position, true)
            }
        })
        views?.filterPager?.adapter = adapter
        views?.filterPager?.setCurrentItem(0, true)
        views?.filterPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                applyColorFilter(adapter.getItem(position))
            }
        })
    }

    /**
     * An id of -1 clears the effect; otherwise the mode decides. With labelView showing (main
     * controls, outside custom editing), the filter is loaded as a whole effect built from
     * filterStore.toJson(filter.id). In custom editing, it becomes the texture value and the full
     * config is re-sent, keeping the slider values.
     */
    private fun applyColorFilter(filter: ColorFilterItem) {
        if (filter.id != -1) {
            if (views?.labelView?.visibility == View.VISIBLE) {
                presenter.clearEffect()
                presenter.loadEffect(filterStore.toJson(filter.id))
            } else {
                filterStore.setTexture("final_color_correction_tex", filter.id)
                presenter.applyFilterConfig(filterStore.toJson())
            }
        } else {
            presenter.clearEffect()
        }
    }

    /**
     * The three mode icons open their pagers, and the back button leaves custom editing.
     */
    private fun setUpModeButtons() {
        views?.cancelImage3?.setOnSingleClickListener { toggleFaceFilterPager() }
        views?.labelView2?.setOnSingleClickListener { toggleEffectPager() }
        views?.labelView?.setOnSingleClickListener { toggleFilterPager() }
        views?.backButton?.setOnSingleClickListener { showMainControls() }
    }

    private fun close() {
        presenter.close()
    }

    private fun switchCamera() {
        presenter.switchCamera()
    }

    /**
     * Asks for both storage permissions together. If they are granted the gallery opens; if
     * denied, a snackbar offers a way to the app's system settings page.
     */
    private fun openGallery() {
        PermissionHelper.with(requireActivity())
            .permissions(
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
            )
            .onGranted { startGallery() }
            .onDenied {
                // The snackbar is anchored to the gallery icon, so if that view is absent no
                // message is shown.
                views?.cancelImage2?.let { layout ->
                    val snackbar = Snackbar.make(
                        layout,
                        resources.getString(R.string.moment_gallery_permission_settings_message),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setAction(resources.getString(R.string.create_post_permission_settings_title)) {
                        val intent = Intent()
                        // This settings action with a package: URI opens this app's system details
                        // page, where the user can grant the permissions by hand.
                        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        intent.data = Uri.fromParts("package", requireActivity().packageName, null)
                        startActivity(intent)
                    }
                    snackbar.show()
                }
            }
            .request()
    }

    /**
     * Each toggle first clears the current effect, so opening or closing a pager drops whatever
     * was applied. It then hides the other pagers and the filter container so only one shows.
     */
    private fun toggleFaceFilterPager() {
        presenter.clearEffect()
        if (views?.faceFilterPager?.visibility == View.GONE) {
            views?.faceFilterPager?.visibility = View.VISIBLE
            views?.cancelImage3?.setImageResource(R.drawable.face_filter_selected_icon)
            // Posted so the width is read after the pager has been laid out. A 65dp page is
            // centred and its neighbours show in the padding: at density 3.0 the page is 195px, so
            // a 1080px pager gets (1080 - 195) / 2 = 442px on each side. clipToPadding is off so
            // pages draw into that padding.
            views?.faceFilterPager?.post {
                // Center one 65dp page and let its neighbours peek in
                val pageWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 65f, resources.displayMetrics
                ).toInt()
                val padding = ((views?.faceFilterPager?.width ?: 0) - pageWidth) / 2
                views?.faceFilterPager?.setPadding(padding, 0, padding, 0)
                views?.faceFilterPager?.clipToPadding = false
            }
        } else {
            views?.faceFilterPager?.visibility = View.GONE
            views?.cancelImage3?.setImageResource(R.drawable.face_filter_unselected_icon)
        }
        views?.filterPager?.visibility = View.GONE
        views?.effectPager?.visibility = View.GONE
        views?.filterContainer?.visibility = View.GONE
    }

    /**
     * Works like the face filter toggle, and on opening it also returns to the first preset.
     */
    private fun toggleEffectPager() {
        presenter.clearEffect()
        if (views?.effectPager?.visibility == View.GONE) {
            views?.effectPager?.visibility = View.VISIBLE
            views?.effectPager?.post {
                val pageWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 65f, resources.displayMetrics
                ).toInt()
                val padding = ((views?.effectPager?.width ?: 0) - pageWidth) / 2
                views?.effectPager?.setPadding(padding, 0, padding, 0)
                views?.effectPager?.clipToPadding = false
            }
            views?.effectPager?.setCurrentItem(0, true)
        } else {
            views?.effectPager?.visibility = View.GONE
        }
        views?.filterPager?.visibility = View.GONE
        views?.faceFilterPager?.visibility = View.GONE
        views?.filterContainer?.visibility = View.GONE
    }

    /**
     * Unlike the other toggles, it always shows the filter container. It shows the adjustment
     * strip and container only when labelView is hidden, which is during custom editing.
     */
    private fun toggleFilterPager() {
        presenter.clearEffect()
        views?.filterContainer?.visibility = View.VISIBLE
        if (views?.filterPager?.visibility == View.GONE) {
            views?.filterPager?.visibility = View.VISIBLE
            views?.filterPager?.post {
                val pageWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 65f, resources.displayMetrics
                ).toInt()
                val padding = ((views?.filterPager?.width ?: 0) - pageWidth) / 2
                views?.filterPager?.setPadding(padding, 0, padding, 0)
                views?.filterPager?.clipToPadding = false
            }
            views?.filterPager?.setCurrentItem(0, true)
        } else {
            views?.filterPager?.visibility = View.GONE
        }
        views?.effectPager?.visibility = View.GONE
        views?.faceFilterPager?.visibility = View.GONE
        views?.adjustmentContainer?.visibility =
            if (views?.labelView?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        views?.previewRecycler?.visibility =
            if (views?.labelView?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * Like the opening branch of toggleFilterPager, but it never hides the pager, never clears the
     * effect and keeps the current page. It is used when entering custom editing and for the
     * Filter panel.
     */
    private fun showFilterPager() {
        views?.filterPager?.visibility = View.VISIBLE
        views?.filterPager?.post {
            val pageWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 65f, resources.displayMetrics
            ).toInt()
            val padding = ((views?.filterPager?.width ?: 0) - pageWidth) / 2
            views?.filterPager?.setPadding(padding, 0, padding, 0)
            views?.filterPager?.clipToPadding = false
        }
        views?.effectPager?.visibility = View.GONE
        views?.faceFilterPager?.visibility = View.GONE
        views?.adjustmentContainer?.visibility =
            if (views?.labelView?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        views?.previewRecycler?.visibility =
            if (views?.labelView?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * Leaves custom editing: brings back the mode icons and main controls, and hides every pager,
     * slider panel and the adjustment strip. showEditControls sets the opposite state.
     */
    private fun showMainControls() {
        views?.labelView?.visibility = View.VISIBLE
        views?.labelView2?.visibility = View.VISIBLE
        views?.faceFilterPager?.visibility = View.GONE
        views?.effectPager?.visibility = View.GONE
        views?.filterPager?.visibility = View.GONE
        views?.mainControls?.visibility = View.VISIBLE
        views?.backButton?.visibility = View.GONE
        views?.teethLayout?.visibility = View.GONE
        views?.skinLayout?.visibility = View.GONE
        views?.morphLayout?.visibility = View.GONE
        views?.eyesLayout?.visibility = View.GONE
        views?.eyebrowsLayout?.visibility = View.GONE
        views?.lashesLayout?.visibility = View.GONE
        views?.adjustmentContainer?.visibility = View.GONE
        views?.previewRecycler?.visibility = View.GONE
    }

    /**
     * Returns the bar to its idle look after recording: white background and zero progress.
     */
    private fun resetProgress() {
        views?.progressBar?.backgroundProgressBarColor = Color.WHITE
        views?.progressBar?.progress = 0f
    }

    /**
     * Both thumbnails share one rounded white-border transform and fall back to the bordered
     * gallery icon on error; only their placeholder colour differs.
     */
    private fun loadGalleryThumbnails() {
        val requestOptions = RequestOptions.bitmapTransform(
            RoundedBorderTransformation(requireContext(), 5, 3, "#ffffff", 2)
        )
        views?.galleryThumbnail?.let { thumbnail ->
            Glide.with(this)
                .load(getRandomImageUrl("1"))
                .placeholder(R.color.white)
                .error(R.drawable.moment_gallery_image_icon_border)
                .apply(requestOptions)
                .into(thumbnail)
        }
        views?.galleryThumbnail2?.let { thumbnail ->
            Glide.with(this)
                .load(getRandomImageUrl("2"))
                .placeholder(R.color.transparent)
                .error(R.drawable.moment_gallery_image_icon_border)
                .apply(requestOptions)
                .into(thumbnail)
        }
    }

    /**
     * The tag goes into the query, so the two thumbnails ask for different URLs and Glide treats
     * them as separate requests.
     */
    private fun getRandomImageUrl(tag: String) =
        "https://source.unsplash.com/random/50X50?sig=$tag"

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    /**
     * Logs the screen view on every resume before passing the call on.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackScreen("Moments", "Moment Create")
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onDestroy() {
        // Cancelling here means no further tick or onFinish reaches the presenter or the views
        // after the fragment is destroyed.
        countDownTimer?.cancel()
        presenter.onStop()
        super.onDestroy()
    }

    /**
     * Asks for storage, camera and microphone permissions together. The presenter starts the
     * camera on grant, and a denial shows the same settings snackbar as openGallery.
     */
    private fun requestCameraPermissions() {
        PermissionHelper.with(requireActivity())
            .permissions(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO"
            )
            .onGranted { presenter.startCamera() }
            .onDenied {
                views?.cancelImage2?.let { layout ->
                    val snackbar = Snackbar.make(
                        layout,
                        resources.getString(R.string.moment_gallery_permission_settings_message),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setAction(resources.getString(R.string.create_post_permission_settings_title)) {
                        val intent = Intent()
                        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        intent.data = Uri.fromParts("package", requireActivity().packageName, null)
                        startActivity(intent)
                    }
                    snackbar.show()
                }
            }
            .request()
    }

    private fun setUpCountDownTimer() {
        // Recording stops after 15 seconds
        countDownTimer = object : CountDownTimer(15000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division rounds elapsed time down to whole seconds. At 12,400 ms left,
                // (15000 - 12400) / 1000 = 2, so the bar animates toward 2.
                val elapsedSeconds = (15000 - millisUntilFinished) / 1000
                animateProgress(elapsedSeconds.toFloat())
            }

            override fun onFinish() {
                // onFinish runs both from the timer and from onHoldEnd, so either way the recording
                // stops here; the UI work is always posted to the main thread.
                presenter.stopRecording()
                requireActivity().runOnUiThread {
                    resetProgress()
                    showCameraPreview()
                }
            }
        }
    }

    /**
     * Each call starts a new 2-second decelerating animation of the bar's progress property, from
     * its current value to the target. A new call does not cancel earlier animators.
     */
    private fun animateProgress(progress: Float) {
        val animator = ObjectAnimator.ofFloat(views?.progressBar, "progress", progress)
        animator.duration = 2000L
        animator.interpolator = DecelerateInterpolator()
        animator.start()
    }

    /**
     * Enters custom editing: clears the current effect and shows the filter container, slider
     * panel area and adjustment strip. It also replaces the mode icons and main controls with the
     * back button.
     */
    private fun showEditControls() {
        presenter.clearEffect()
        views?.filterContainer?.visibility = View.VISIBLE
        views?.filterLayout?.visibility = View.VISIBLE
        views?.adjustmentContainer?.visibility = View.VISIBLE
        views?.labelView?.visibility = View.GONE
        views?.labelView2?.visibility = View.GONE
        views?.faceFilterPager?.visibility = View.GONE
        views?.effectPager?.visibility = View.GONE
        views?.mainControls?.visibility = View.GONE
        views?.backButton?.visibility = View.VISIBLE
        views?.previewRecycler?.visibility = View.VISIBLE
    }

    private fun startGallery() {
        MomentGalleryActivity.start(requireContext(), "camera")
    }

    companion object {
        private val TAG: String = MomentArCameraFragment::class.java.simpleName

        fun create(arCameraManager: MomentArPresenter): MomentArCameraFragment {
            return MomentArCameraFragment(arCameraManager)
        }
    }

}
