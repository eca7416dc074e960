/*
 * Binds a FrameLayout root to the eight views of a camera capture screen: a tap-hold capture
 * button, a CameraView preview, a progress ring, flash and camera-switch icons, and a gallery
 * frame with two thumbnails. bind finds them in order and throws with the resource name of the
 * first one missing. Otherwise it passes them by position to the private constructor.
 */
package o

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.otaliastudios.cameraview.CameraView
import com.belsarel.R
import com.belsarel.core_lib.widget.TapHoldUpButton
import com.belsarel.lib.widget.CircleProgressBar

class CameraBinding private constructor(
    private val rootLayout: FrameLayout,
    val cameraButton: TapHoldUpButton,
    val cameraSwitchImageView: ImageView,
    val cameraView: CameraView,
    val circleProgress: CircleProgressBar,
    val flashImageView: ImageView,
    val galleryFirstImageView: ImageView,
    val galleryFrame: FrameLayout,
    val gallerySecondImageView: ImageView
) : ViewBinding {
    /**
     * Delegates to getRootLayout, so both return the same FrameLayout instance.
     */
    override fun getRoot(): View {
        return getRootLayout()
    }

    fun getRootLayout(): FrameLayout {
        return rootLayout
    }

    companion object {
        @JvmStatic
        fun bind(rootView: View): CameraBinding {
            // Each lookup records its id first so a missing view can be reported by name.
            var id = R.id.cameraButton
            // The body runs once; a failed lookup breaks out to the throw with id still holding
            // that view's id.
            do {
                val cameraButton = ViewBindings.findChildViewById<TapHoldUpButton>(rootView, id) ?: break
                id = R.id.cameraSwitchImageView
                val cameraSwitchImageView = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: break
                // cameraView, circleProgress and galleryFrame use raw numeric ids; errors still
                // name them through getResourceName.
                id = 2131362350
                val cameraView = ViewBindings.findChildViewById<CameraView>(rootView, id) ?: break
                id = 2131362529
                val circleProgress = ViewBindings.findChildViewById<CircleProgressBar>(rootView, id) ?: break
                id = R.id.flashImageView
                val flashImageView = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: break
                id = R.id.galleryFirstImageView
                val galleryFirstImageView = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: break
                id = 2131363310
                val galleryFrame = ViewBindings.findChildViewById<FrameLayout>(rootView, id) ?: break
                id = R.id.gallerySecondImageView
                val gallerySecondImageView = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: break
                // The root is cast to FrameLayout only after all eight views are found, and the
                // cast throws ClassCastException for any other root type.
                return CameraBinding(
                    rootView as FrameLayout,
                    cameraButton,
                    cameraSwitchImageView,
                    cameraView,
                    circleProgress,
                    flashImageView,
                    galleryFirstImageView,
                    galleryFrame,
                    gallerySecondImageView
                )
            } while (false)
            // Reached only through a break, so the message names the first view that was not
            // found.
            val missingId: String = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
    }
}
