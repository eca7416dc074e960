/*
 * Looks up 41 required child views under a FrameLayout root and holds them as typed properties.
 * The only entry point, bind, searches for them in a fixed order. It stops at the first view it
 * cannot find and throws with that view's resource name. It builds the binding only when every
 * view is present. Constructor arguments are matched by position, not by name, so each view's
 * place in the argument list decides which property it lands in, and many properties differ from
 * their layout ids. getRoot returns the same FrameLayout that was given to bind.
 */
package o

import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.belsarel.R
import com.belsarel.core_lib.widget.TapHoldUpButton

/**
 * Binding for the views of the beautify camera screen: the AR camera (o.MomentArCameraFragment, whose MomentArViews it is;
 * the properties carry the fragment's names).
 */
class BeautifyBinding private constructor(
    private val rootView: FrameLayout,
    val cameraBtnCon: FrameLayout,
    val labelView2: TextView,
    val effectPager: ViewPager,
    val tapHoldButton: TapHoldUpButton,
    val mainControls: LinearLayout,
    val cancelImage4: ImageView,
    val seekBarCheeks: SeekBar,
    val progressBar: CircularProgressBar,
    val colorCon: LinearLayout,
    val textColorRecycler: RecyclerView,
    val colorSeekBar: SeekBar,
    val adjustmentContainer: LinearLayout,
    val previewRecycler: RecyclerView,
    val backButton: ImageView,
    val faceFilterPager: ViewPager,
    val seekBarEyebrows: SeekBar,
    val eyebrowsLayout: LinearLayout,
    val seekBarEyes: SeekBar,
    val seekBarEyesColoring: SeekBar,
    val eyesLayout: LinearLayout,
    val seekBarMorphEyes: SeekBar,
    val cancelImage3: ImageView,
    val labelView: TextView,
    val filterContainer: LinearLayout,
    val seekBarFilter: SeekBar,
    val filterLayout: LinearLayout,
    val filterPager: ViewPager,
    val cancelImage: ImageView,
    val cancelImage2: FrameLayout,
    val galleryThumbnail: ImageView,
    val galleryThumbnail2: ImageView,
    val lashesLayout: LinearLayout,
    val seekBarLashes: SeekBar,
    val morphLayout: LinearLayout,
    val seekBarNose: SeekBar,
    val skinLayout: LinearLayout,
    val seekBarSoftlight: SeekBar,
    val seekBarSkinSoft: SeekBar,
    val surfaceView: SurfaceView,
    val teethLayout: LinearLayout,
    val seekBarTeeth: SeekBar
) : ViewBinding {

    // Satisfies ViewBinding by going through rootLayout, so both return the view instance that was
    // passed to bind.
    override fun getRoot(): View {
        return rootLayout
    }

    // Typed access to the root for callers that need FrameLayout methods, which getRoot's View
    // type hides.
    val rootLayout: FrameLayout
        get() = rootView

    companion object {
        /**
         * JvmStatic lets Java callers write BeautifyBinding.bind directly instead of going through
         * the Companion instance.
         */
        @JvmStatic
        fun bind(rootView: View): BeautifyBinding {
            // Each lookup records its id first so a missing view can be reported by name.
            var id = R.id.CameraBTNCON
            // The loop body runs once, and each `?: break` skips the return and falls through to
            // the throw below. findChildViewById searches the root's descendants but not the root
            // itself, and returns null for a root that is not a ViewGroup. With such a root the
            // very first lookup fails and CameraBTNCON is the id reported.
            do {
                val cameraBtnCon = ViewBindings.findChildViewById<FrameLayout>(rootView, id) ?: break
                id = R.id.beautifyBTN
                val beautifyBtn = ViewBindings.findChildViewById<TextView>(rootView, id) ?: break
                id = R.id.beautifyVP
                // The view at beautifyVP is stored as effectPager, while the one at effectVP
                // further down is stored as faceFilterPager.
                val beautifyVp = ViewBindings.findChildViewById<ViewPager>(rootView, id) ?: break
                // Looked up by a raw numeric id rather than an R.id field; if it is missing,
                // getResourceName still turns it into a readable name for the error.
                id = 2131362340
                val tapHoldButton = ViewBindings.findChildViewById<TapHoldUpButton>(rootView, id) ?: break
                id = R.id.cameraCON
                val cameraCon = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: break
                id = R.id.cameraSwitchBTN
                // Stored as cancelImage4.
                val cameraSwitchBtn = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: break
                id = R.id.cheekSeekBar
                val cheekSeekBar = ViewBindings.findChildViewById<SeekBar>(rootView, id) ?: break
                id = R.id.circleProgress
                val circleProgress = ViewBindings.findChildViewById<CircularProgressBar>(rootView, id) ?: break
                id = R.id.colorCON
                val colorCon = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: break
                id = R.id.colorRV
                val colorRv = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: break
                id = R.id.colorSeekBar
                val colorSeekBar = ViewBindings.findChildViewById<SeekBar>(rootView, id) ?: break
                id = R.id.customParent
                // customParent and customRV are stored as adjustmentContainer and previewRecycler.
                val customParent = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: break
                id = R.id.customRV
                val customRv = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: break
                // Another raw numeric id; the view found here is stored as backButton.
                id = 2131362890
                val customImage = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: break
                id = R.id.effectVP
                val effectVp = ViewBindings.findChildViewById<ViewPager>(rootView, id) ?: break
                id = R.id.eyeBrowSeekBar
                val eyeBrowSeekBar = ViewBindings.findChildViewById<SeekBar>(rootView, id) ?: break
                id = R.id.eyebrowParent
                val eyebrowParent = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: break
                id = R.id.eyesAlphaSeekBar
                // eyesAlphaSeekBar fills seekBarEyes, and eyesSeekBar below fills
                // seekBarMorphEyes. Keep the two eye sliders in this order when editing the
                // argument list.
                val eyesAlphaSeekBar = ViewBindings.findChildViewById<SeekBar>(rootView, id) ?: break
                id = R.id.eyesColoringSeekBar
                val eyesColoringSeekBar = ViewBindings.findChildViewById<SeekBar>(rootView, id) ?: break
                id = R.id.eyesParent
                val eyesParent = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: break
                id = R.id.eyesSeekBar
                val eyesSeekBar = ViewBindings.findChildViewById<SeekBar>(rootView, id) ?: break
                id = R.id.faceFilterBTN
                // faceFilterBTN and filterBTN become cancelImage3 and labelView.
                val faceFilterBtn = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: break
                id = R.id.filterBTN
                val filterBtn = ViewBindings.findChildViewById<TextView>(rootView, id) ?: break
                id = R.id.filterParent
                val filterParent = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: break
                id = R.id.filterSeekBar
                val filterSeekBar = ViewBindings.findChildViewById<SeekBar>(rootView, id) ?: break
                id = R.id.filterSeekBarParent
                // filterSeekBarParent is stored as filterLayout, and filterParent above as
                // filterContainer.
                val filterSeekBarParent = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: break
                id = R.id.filterVP
                val filterVp = ViewBindings.findChildViewById<ViewPager>(rootView, id) ?: break
                // The two raw-id views here fill cancelImage, an ImageView, and cancelImage2, a
                // FrameLayout.
                id = 2131363221
                val extraImage = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: break
                id = 2131363307
                val extraFrame = ViewBindings.findChildViewById<FrameLayout>(rootView, id) ?: break
                id = R.id.galleryFirstImage
                val galleryFirstImage = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: break
                id = R.id.gallerySecondImage
                val gallerySecondImage = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: break
                id = R.id.lashesParent
                val lashesParent = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: break
                id = R.id.lashesSeekBar
                val lashesSeekBar = ViewBindings.findChildViewById<SeekBar>(rootView, id) ?: break
                id = R.id.morphParent
                val morphParent = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: break
                id = R.id.noseSeekBar
                val noseSeekBar = ViewBindings.findChildViewById<SeekBar>(rootView, id) ?: break
                id = R.id.skinParent
                val skinParent = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: break
                id = R.id.softlightSeekBar
                val softlightSeekBar = ViewBindings.findChildViewById<SeekBar>(rootView, id) ?: break
                id = R.id.softnessSeekBar
                val softnessSeekBar = ViewBindings.findChildViewById<SeekBar>(rootView, id) ?: break
                id = R.id.surfaceView
                val surfaceView = ViewBindings.findChildViewById<SurfaceView>(rootView, id) ?: break
                id = R.id.teethParent
                val teethParent = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: break
                id = R.id.whiteningSeekBar
                // whiteningSeekBar is stored as seekBarTeeth.
                val whiteningSeekBar = ViewBindings.findChildViewById<SeekBar>(rootView, id) ?: break
                // Reached only after all 41 lookups succeed. The cast throws ClassCastException if
                // the root is not a FrameLayout, so that failure can only show for a layout whose
                // children are all present. Adding a view means adding both a lookup above and an
                // argument here, at the position the constructor expects.
                return BeautifyBinding(rootView as FrameLayout,
                    cameraBtnCon,
                    beautifyBtn,
                    beautifyVp,
                    tapHoldButton,
                    cameraCon,
                    cameraSwitchBtn,
                    cheekSeekBar,
                    circleProgress,
                    colorCon,
                    colorRv,
                    colorSeekBar,
                    customParent,
                    customRv,
                    customImage,
                    effectVp,
                    eyeBrowSeekBar,
                    eyebrowParent,
                    eyesAlphaSeekBar,
                    eyesColoringSeekBar,
                    eyesParent,
                    eyesSeekBar,
                    faceFilterBtn,
                    filterBtn,
                    filterParent,
                    filterSeekBar,
                    filterSeekBarParent,
                    filterVp,
                    extraImage,
                    extraFrame,
                    galleryFirstImage,
                    gallerySecondImage,
                    lashesParent,
                    lashesSeekBar,
                    morphParent,
                    noseSeekBar,
                    skinParent,
                    softlightSeekBar,
                    softnessSeekBar,
                    surfaceView,
                    teethParent,
                    whiteningSeekBar)
            } while (false)
            // Runs only after a break. getResourceName turns the failing id into its full
            // package:type/entry name; for example, if cheekSeekBar was absent, the message names
            // cheekSeekBar. getResourceName itself throws Resources.NotFoundException for an id
            // the resources do not know.
            val missingId: String = rootView.resources.getResourceName(id)
            // Only the first missing view is named, because the lookups after it never ran.
            throw NullPointerException("Missing required view with ID: $missingId")
        }
    }
}
