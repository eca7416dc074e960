package o

import androidx.fragment.app.Fragment

// The post raters' sheet under the names PostLikeDialogFragment gives app/CoreLib.kt's raters list.
typealias PostLikeViewModel = app.PostRatersViewModel
typealias LikeEvents = app.RatersScreen

/** The screens the raters' sheet reports as shown. */
object RaterType {
    const val POST_RATER = "post_rater"
}

object PostRaterHelper {
    fun show(fragment: Fragment, screen: String) = trackScreen(fragment, screen)
}
