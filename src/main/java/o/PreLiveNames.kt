package o

import android.view.View
import common.debounce
import sg.galreno.lib.core.model.Resolution

// What the pre-live pages (PreLiveModeAdapter, PreLiveScreenViewHolder) call.

/** The streaming SDK's settings: app.StreamingConfig. */
typealias StreamingConfig = app.StreamingConfig

/** A pre-live page's state: PreLiveScreenModel, which the page holder binds. */
typealias PreLiveModeItem = PreLiveScreenModel

fun PreLiveScreenModel.setResolution(resolution: Resolution) {
    this.resolution = resolution
}

fun PreLiveScreenModel.setBeautyCam(enable: Boolean) {
    isBeautyCamOn = enable
}

/** Both pre-live pages (simple and advance) are the one page holder on different layouts. */
internal typealias SimpleViewHolder = PreLiveScreenViewHolder
internal typealias AdvanceViewHolder = PreLiveScreenViewHolder

/** The SDK's custom pre-live styling is not available: a page keeps its layout as inflated. */
fun applyPreLiveLayout(view: View) = Unit

/** The pages keep no enabled state of their own: the go-live button guards itself against repeat taps. */
fun PreLiveModeAdapter.setEnabled(enable: Boolean) = Unit

/** One tap at a time on the go-live button. */
fun handleSingleEvent(view: View) = view.debounce(1000L)

/** The SDK account's pre-live features: none of the optional ones (password, trivia, OBS, web link) unless the server grants them. */
class StreamingManager private constructor() {
    val currentUser = SdkUser()
    var isWebLinkEnabled = false

    class SdkUser {
        var version = 1
        var isPasswordEnable = false
        var isAuthorTrivia = false
        var isObsEnable = false
    }

    companion object {
        private val instance = StreamingManager()

        fun getInstance(): StreamingManager = instance
    }
}
