/*
 * Tracks whether maintenance mode is on and shows the accompanying announcement dialog unless its
 * id is already recorded as read. checkMaintenance fetches through the repository and, in its
 * callback, stores the active flag and the data. show reads that stored data, so it shows nothing
 * until a fetch has completed. Only announcements of type DialogImage or DialogText are shown, and
 * ids found in AnnouncementPreferences are skipped.
 */
package o

import androidx.fragment.app.FragmentManager
import com.belsarel.commons.repository.network.response.AnnouncementResult
import com.belsarel.commons.repository.network.response.MaintenanceData
import core.AnnouncementDialogFragment
import javax.inject.Inject

class MaintenanceManager @Inject constructor(
        private val maintenanceRepository: MaintenanceRepository
) {
    private var data: MaintenanceData? = null
    private var active: Boolean = false

    companion object {
        private val TAG =
            javaClass.simpleName
    }

    fun checkMaintenance(featureTag: String, buildNumber: String) {
        maintenanceRepository.getMaintenance(featureTag, buildNumber) { announcementsRes ->

            setActive(  announcementsRes.data?.isMaintenance)
            data = announcementsRes.data

        }
    }

    fun setActive(b: Boolean?) {
       // A null flag and a false flag both count as inactive.
       active = b == true
    }

    fun isActive(): Boolean {
        return active
    }

    fun show(fragmentManager: FragmentManager) {

        data?.announcement?.let { announcement ->
            if (announcement.type == "DialogImage" || announcement.type == "DialogText") {
                showIfNotRead(fragmentManager, announcement)

            }
        }

    }

    /* ===================== Internal ===================== */

    private fun showIfNotRead(fragmentManager: FragmentManager, announcement: AnnouncementResult) {

        /* ----- already read / history check ----- */
        val read = AnnouncementPreferences().loadIds()
        // A null or empty list from loadIds means nothing has been read yet, so the dialog is
        // shown.
        if (!read.isNullOrEmpty() &&
            read.contains(announcement.id)
        ) {
            return
        }
        showAnnouncement(announcement, fragmentManager)

    }

    private fun showAnnouncement(
        result: AnnouncementResult,
        manager: FragmentManager
    ) {
        val transaction = manager.beginTransaction()
        manager.beginTransaction().addToBackStack(null)

        // DialogText builds text content with a title and message. The other accepted type,
        // DialogImage, builds image content with only the id, image and link.
        val data = if (result.type == "DialogText") {
            Content.Text(
                result.id ?: "",
                result.title ?: "",
                result.message ?: "",
                result.imageUrl ?: "",
                result.linkUrl ?: ""
            )
        } else {
            Content.Image(
                result.id ?: "/",
                result.imageUrl ?: "",
                result.linkUrl ?: ""
            )
        }

        // Both branches show the same dialog with cancelable set, using the transaction started
        // above.
        if (result.type == "DialogText") {
            AnnouncementDialogFragment.newInstance(data, cancelable = true).show(transaction,
                AnnouncementDialogFragment.tagName())
        } else {
            AnnouncementDialogFragment.newInstance(data, cancelable = true).show(
                transaction,
                AnnouncementDialogFragment.tagName()
            )
        }
    }
}
