package o

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.belsarel.commons.repository.network.response.AnnouncementResult
import com.belsarel.commons.repository.network.response.AnnouncementsResponse
import javax.inject.Inject

internal class AnnouncementDialogManager @Inject constructor(
    private val announcementsRepository: AnnouncementsRepository,
) {

    fun showAnnouncement(fragmentManager: FragmentManager, featureTag: String, screenLocation: String) {
        announcementsRepository.fetchAnnouncements(
            featureTag,
            screenLocation,
        ) { announcementsRes: AnnouncementsResponse ->
            announcementsRes.data?.let { data: List<AnnouncementResult> ->
                data.showLatest(fragmentManager = fragmentManager)
            }
        }
    }

    fun List<AnnouncementResult>.showLatest(fragmentManager: FragmentManager) {
        var result: AnnouncementResult? = null
        // The last dialog-type entry in list order wins; entries of any other type are ignored.
        forEach {
            if (it.type == "DialogImage" || it.type == "DialogText") {
                result = it
            }
        }
        val responses = AnnouncementPreferences().getSavedIds()
        result?.let {
            // A dialog is skipped only when its id is already saved; a null or empty saved set
            // shows it.
            if (responses.isNullOrEmpty() || !responses.contains(it.id)) {
                showDialog(result = it, manager = fragmentManager)
            }
        }
    }

    private fun showDialog(result: AnnouncementResult, manager: FragmentManager) {
        val transaction: FragmentTransaction = manager.beginTransaction()
        // Opens a second transaction that is never committed, so the dialog shown through the
        // first transaction is not added to the back stack.
        manager.beginTransaction().addToBackStack(null)
        val dialogArgs = if (result.type == "DialogText") {
            AnnouncementDialogArgs.Text(
                id = result.id ?: "",
                title = result.title ?: "",
                message = result.message ?: "",
                imageUrl = result.imageUrl ?: "",
                linkUrl = result.linkUrl ?: "",
            )
        } else {
            AnnouncementDialogArgs.Image(
                id = result.id ?: "/",
                imageUrl = result.imageUrl ?: "",
                linkUrl = result.linkUrl ?: "",
            )
        }

        // Any type other than "DialogText" takes the image dialog.
        if (result.type == "DialogText") {
            AnnouncementTextDialog.newInstance(
                args = dialogArgs,
            ).show(transaction, AnnouncementTextDialog.TAG)
        } else {
            AnnouncementImageDialog.newInstance(
                args = dialogArgs,
            ).show(transaction, AnnouncementImageDialog.TAG)
        }
    }

    fun clearState() {
        // Clearing the saved ids lets previously seen announcements show again.
        AnnouncementPreferences().clear()
    }

    companion object {
        private val TAG = Companion::class.java.simpleName
    }
}
