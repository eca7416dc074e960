package o

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.CreatePostPickerGalleryFragment
import app.MediaSelection
import app.VideoChecker
import com.belsarel.R
import com.google.android.material.tabs.TabLayout
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Mode
import java.io.File

/**
 * The create button's screen: a post starts from the gallery (CreatePostPickerGalleryFragment), from
 * a video recorded here (CreatePostPickerVideoFragment drives the camera this activity holds) or from
 * a link (CreatePostPickerLinkFragment).
 * A recorded video goes on to the video editor.
 */
class CreatePostPickerActivity : BaseActivity() {

    private val cameraView: CameraView get() = findViewById(R.id.pickerCameraView)

    override fun getLayoutId() = R.layout.activity_create_post_picker

    override fun initViews() {
        findViewById<View>(R.id.backBTN).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.titleTXT).setOnClickListener {
            (getCurrentFragment() as? CreatePostPickerGalleryFragment)?.showAlbumMenu()
        }
        findViewById<View>(R.id.nextBTN).setOnClickListener {
            (getCurrentFragment() as? CreatePostPickerGalleryFragment)?.onNextClicked()
            (getCurrentFragment() as? CreatePostPickerLinkFragment)?.submitLink()
        }
        cameraView.setLifecycleOwner(this)
        cameraView.addCameraListener(object : CameraListener() {
            override fun onVideoTaken(result: VideoResult) {
                openVideoEditor(result.file)
            }

            override fun onCameraError(exception: CameraException) {
                Toast.makeText(this@CreatePostPickerActivity, R.string.create_post_picker_camera_error, Toast.LENGTH_SHORT).show()
                (getCurrentFragment() as? CreatePostPickerVideoFragment)?.enableVideoButton()
            }
        })
        // What the gallery tab picks goes on from here: photos to the filters, a video to the trimmer.
        MediaSelection.onSaved = { openPostEditor() }
        VideoChecker.onChecked = { path -> openVideoEditor(File(path)) }
        VideoChecker.onRejected = {
            Toast.makeText(this, R.string.create_post_picker_video_unreadable, Toast.LENGTH_SHORT).show()
        }
        val tabs = findViewById<TabLayout>(R.id.pickerTabs)
        tabs.addTab(tabs.newTab().setText(R.string.create_post_picker_gallery))
        tabs.addTab(tabs.newTab().setText(R.string.create_post_picker_video))
        tabs.addTab(tabs.newTab().setText(R.string.create_post_picker_link))
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        showTab(TAB_GALLERY)
    }

    private fun showTab(position: Int) {
        val isVideo = position == TAB_VIDEO
        cameraView.visibility = if (isVideo) View.VISIBLE else View.GONE
        findViewById<View>(R.id.nextBTN).visibility = if (isVideo) View.GONE else View.VISIBLE
        if (isVideo) {
            setToolbarTitle(getString(R.string.create_post_picker_video), false)
            replaceFragment(CreatePostPickerVideoFragment())
        } else if (position == TAB_LINK) {
            setToolbarTitle(getString(R.string.create_post_picker_link), false)
            replaceFragment(CreatePostPickerLinkFragment())
        } else {
            replaceFragment(CreatePostPickerGalleryFragment())
        }
    }

    fun setToolbarTitle(title: String, showArrow: Boolean) {
        findViewById<TextView>(R.id.titleTXT).text = title
    }

    fun setBackVisible(visible: Boolean) {
        findViewById<View>(R.id.backBTN).visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /** Starts a recording of at most maxDuration ms into the app's files, or ends the one running. */
    fun setRecording(recording: Boolean, maxDuration: Int) {
        if (recording) {
            cameraView.mode = Mode.VIDEO
            cameraView.takeVideo(File(getExternalFilesDir(null), "VID_${System.currentTimeMillis()}.mp4"), maxDuration)
        } else if (cameraView.isTakingVideo) {
            cameraView.stopVideo()
        }
    }

    fun resumeCamera() {
        cameraView.open()
        (getCurrentFragment() as? CreatePostPickerVideoFragment)?.enableVideoButton()
    }

    fun releaseCamera() {
        cameraView.close()
    }

    fun switchCamera() {
        cameraView.facing = if (cameraView.facing == Facing.BACK) Facing.FRONT else Facing.BACK
    }

    fun toggleFlash() {
        cameraView.flash = if (cameraView.flash == Flash.OFF) Flash.TORCH else Flash.OFF
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The editor answers OK with "exit" once the post is on its way (1001 for a link post): the picker closes too.
        if ((requestCode == 1007 || requestCode == 1001) && resultCode == RESULT_OK && data?.getBooleanExtra("exit", false) == true) {
            setResult(RESULT_OK, data)
            finish()
        }
    }

    // The editors are named by class so the picker runs while they wait on their own gaps.
    private fun openVideoEditor(file: File) {
        startActivityForResult(Intent().setClassName(this, VIDEO_EDITOR).putExtra("VideoPath", file.absolutePath), 1007)
    }

    private fun openPostEditor() {
        startActivityForResult(Intent().setClassName(this, POST_EDITOR).putExtra("tag", "filter"), 1007)
    }

    override fun onDestroy() {
        MediaSelection.onSaved = null
        VideoChecker.onChecked = null
        VideoChecker.onRejected = null
        super.onDestroy()
    }

    companion object {
        const val TAB_GALLERY = 0
        const val TAB_VIDEO = 1
        const val TAB_LINK = 2
        private const val VIDEO_EDITOR = "o.VideoEditorActivity"
        private const val POST_EDITOR = "o.PostEditorActivity"

        fun start(context: Context) {
            context.startActivity(Intent(context, CreatePostPickerActivity::class.java))
        }
    }
}

/** The picker as the empty feed's "create a post" button starts it. */
typealias CreatePostLauncher = CreatePostPickerActivity
