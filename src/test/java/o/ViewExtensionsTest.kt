package o

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaScannerConnection

// Sharing a view as a picture: the view is drawn into a file under Pictures, which the gallery is told about.
@RunWith(RobolectricTestRunner::class)
class ViewExtensionsTest {

    @Test
    fun savedViewIsWrittenAndScannedIntoTheGallery() {
        val context = RuntimeEnvironment.getApplication()
        val view = View(context)
        view.layout(0, 0, 40, 30)

        val file = view.saveViewAsImage(context)

        assertTrue(file.length() > 0)
        assertEquals("Demo Images", file.parentFile!!.name)
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.absolutePath))
    }
}
