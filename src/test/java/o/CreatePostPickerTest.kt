package o

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.CreatePostPickerGalleryFragment
import com.belsarel.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// The create button's picker (Navigator.openCreatePost's screen): the gallery tab and the video tab.
@RunWith(RobolectricTestRunner::class)
class CreatePostPickerTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // Job "record a video": the record button starts the 30 s timer and asks the camera to record; the camera
    // stand-in has no camera, so the picker says it could not record and the record button works again.
    @Test
    fun recordingAVideoStartsTheTimerAndTheCameraStandInCannotRecord() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(CreatePostPickerActivity::class.java).setup().get()
        activity.findViewById<TabLayout>(R.id.pickerTabs).getTabAt(CreatePostPickerActivity.TAB_VIDEO)!!.select()
        idle()
        val tab = activity.getCurrentFragment() as CreatePostPickerVideoFragment
        val record = tab.requireView().findViewById<View>(R.id.videoImageView)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.pickerCameraView).visibility)

        record.performClick()

        assertEquals(View.GONE, record.visibility)
        assertEquals(View.VISIBLE, tab.requireView().findViewById<View>(R.id.videoStopBTN).visibility)
        assertEquals(activity.getString(R.string.post_picker_video_tap_to_stop),
            tab.requireView().findViewById<TextView>(R.id.hintTXT).text.toString())
        idle()
        assertEquals(activity.getString(R.string.create_post_picker_camera_error), ShadowToast.getTextOfLatestToast())
        assertTrue(record.isEnabled)
    }

    // Job "pick photos from the gallery": with nothing in the gallery, Next says that no item is selected.
    @Test
    fun nextWithNothingPickedSaysNoItemIsSelected() {
        val activity = Robolectric.buildActivity(CreatePostPickerActivity::class.java).setup().get()
        idle()
        assertTrue(activity.getCurrentFragment() is CreatePostPickerGalleryFragment)

        activity.findViewById<View>(R.id.nextBTN).performClick()
        idle()

        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_message)
        assertEquals(activity.getString(R.string.message_no_item_selected), toast.text.toString())
    }
}
