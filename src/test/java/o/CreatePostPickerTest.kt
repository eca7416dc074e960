package o

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.belsarel.service.repository.post.ParseUrlData
import org.robolectric.RuntimeEnvironment
import app.CreatePostPickerGalleryFragment
import app.MediaSelection
import com.belsarel.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// The create button's picker (Navigator.openCreatePost's screen): the gallery, video and link tabs.
@RunWith(RobolectricTestRunner::class)
class CreatePostPickerTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // The link parser's loading dialog is app-wide: close it for the next test.
    @After
    fun closeLoading() = LoadingDialog.hide()

    // Job "record a video": the record button starts the 30 s timer and asks the camera to record; the camera
    // stand-in has no camera, so the picker says it could not record and the record button works again; stop resets.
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

        // Stop resets the timer once: its reset notice resets the screen, whose second reset the timer refuses.
        tab.requireView().findViewById<View>(R.id.videoStopBTN).performClick()
        assertEquals(View.VISIBLE, record.visibility)
        assertEquals(activity.getString(R.string.post_picker_video_tap_to_record),
            tab.requireView().findViewById<TextView>(R.id.hintTXT).text.toString())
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

    // Job "post a link": the search fills in the default link; Next with text that holds no link says so; a link
    // goes to the parser, whose request parameters are a hidden lookup (the job stops there).
    @Test
    fun theLinkTabRefusesTextWithoutALinkAndStopsAtTheParsersLookup() {
        val activity = Robolectric.buildActivity(CreatePostPickerActivity::class.java).setup().get()
        activity.findViewById<TabLayout>(R.id.pickerTabs).getTabAt(CreatePostPickerActivity.TAB_LINK)!!.select()
        idle()
        val tab = activity.getCurrentFragment() as CreatePostPickerLinkFragment
        val link = tab.requireView().findViewById<EditText>(R.id.linkET)

        link.setText("my favourite page")
        activity.findViewById<View>(R.id.nextBTN).performClick()
        idle()
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_message)
        assertEquals(activity.getString(R.string.create_post_link_no_url_found), toast.text.toString())

        tab.requireView().findViewById<View>(R.id.searchBTN).performClick()
        idle()
        val dialog = tab.childFragmentManager.fragments.single() as LinkInputDialog
        dialog.requireView().findViewById<View>(R.id.linkInputDoneBTN).performClick()
        idle()
        assertEquals("https://google.com", link.text.toString())
        assertNull(tab.childFragmentManager.fragments.firstOrNull())

        assertThrows(HiddenLookupException::class.java) { activity.findViewById<View>(R.id.nextBTN).performClick() }

        // Past it, a parsed link opens the editor's send step for its answer (1001), on which the picker closes too.
        ViewModelProvider(tab).get(LinkPickerViewModel::class.java).pages.value =
            LinkPickerState.UrlParsed(true, ParseUrlData("Google", "", "https://google.com", "/"))
        val send = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1001, send.requestCode)
        shadowOf(activity).receiveResult(send.intent, Activity.RESULT_OK, Intent().putExtra("exit", true))
        assertTrue(activity.isFinishing)
    }

    // Job "apply filters to several photos": photos the gallery saves open the post editor on its filter step, which
    // stops at its attachBaseContext lookup (ClassResolver) before any screen shows.
    @Test
    fun savedPhotosOpenThePostEditorsFilterStepWhichStopsAtItsLookup() {
        val activity = Robolectric.buildActivity(CreatePostPickerActivity::class.java).setup().get()
        MediaSelection.saveSelected(listOf(GalleryItem("1", "/sdcard/DCIM/a.jpg", 0), GalleryItem("2", "/sdcard/DCIM/b.jpg", 0)))
        val started = shadowOf(activity).nextStartedActivity
        MediaSelection.clear()

        assertEquals(PostEditorActivity::class.java.name, started.component!!.className)
        assertEquals("filter", started.getStringExtra("tag"))
        assertThrows(HiddenLookupException::class.java) { Robolectric.buildActivity(PostEditorActivity::class.java, started).create() }
    }
}
