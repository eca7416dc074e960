/*
 * Declares one inject entry point per live-streaming screen or dialog type. It also declares a
 * builder that is given the Application before build() returns the component.
 */
package o

import android.app.Application
import com.belsarel.live.ui.menus.ReportMenuDialog
import com.belsarel.live.ui.streamer.MultiGuestHostActivity
import com.belsarel.live.ui.streamer.StreamerHostActivity
import com.belsarel.live.ui.viewer.StreamViewerFragment
import com.belsarel.live.ui.viewerlist.ViewerListDialog

interface LiveComponent {
    /**
     * Overloads are chosen by the argument's static type, so each screen type needs its own inject
     * entry.
     */
    fun inject(activity: MultiGuestHostActivity)
    fun inject(dialog: ViewerListDialog)
    fun inject(dialog: ReportMenuDialog)
    fun inject(activity: StreamerHostActivity)
    fun inject(fragment: StreamViewerFragment)

    interface Builder {
        // Returns the Builder; the component itself comes from build().
        fun application(application: Application): Builder
        fun build(): LiveComponent

    }
}
