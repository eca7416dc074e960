package com.belsarel.live.ui.viewer

import android.content.Context
import androidx.fragment.app.Fragment
import javax.inject.Inject
import o.LiveStreamManager
import o.UserSelectionViewModelFactory

/**
 * The base of the viewer's pages (solo and multi-guest): the live component hands it the viewer's
 * view-model factory.
 */
abstract class StreamViewerFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: UserSelectionViewModelFactory

    override fun onAttach(context: Context) {
        LiveStreamManager.getComponent().inject(this)
        super.onAttach(context)
    }
}
