/*
 * Fetches announcements for a feature tag and screen location, picks the last dialog-type entry,
 * and shows it as an AnnouncementDialogFragment unless its id is already among the ids loaded from
 * AnnouncementPreferences. showAnnouncement passes a callback to the fetcher. That callback runs
 * showLatest, which calls showDialog to build the Content and display the fragment. clearState
 * empties the stored ids so later fetches can show those announcements again.
 */
package o

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.belsarel.commons.repository.network.response.AnnouncementResult
import com.belsarel.commons.repository.network.response.AnnouncementsResponse
import core.AnnouncementDialogFragment
import javax.inject.Inject

class AnnouncementDialogManager @Inject constructor(
    private val announcementsRepository: AnnouncementsFetcher,
) {

    fun showAnnouncement(fragmentManager: FragmentManager, featureTag: String, screenLocation: String) {
        // Nothing is shown when the response has null data. An empty list also shows no dialog,
        // because showLatest then finds no candidate.
        announcementsRepository.getAnnouncements(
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
        // Every match overwrites the previous one, so the last dialog entry wins: for types
        // [DialogText, other, DialogImage] the DialogImage item is shown.
        forEach {
            if (it.type == "DialogImage" || it.type == "DialogText") {
                result = it
            }
        }
        val responses = AnnouncementPreferences().loadIds()
        result?.let {
            if (responses.isNullOrEmpty() || !responses.contains(it.id)) {
                showDialog(result = it, manager = fragmentManager)
            }
        }
    }

    private fun showDialog(result: AnnouncementResult, manager: FragmentManager) {
        val transaction: FragmentTransaction = manager.beginTransaction()
        manager.beginTransaction().addToBackStack(null)
        // Only DialogText becomes Content.Text, and any other type reaching here becomes
        // Content.Image. Null fields fall back to fixed defaults.
        val dialogArgs = if (result.type == "DialogText") {
            Content.Text(
                id = result.id ?: "",
                title = result.title ?: "",
                body = result.message ?: "",
                imageUrl = result.imageUrl ?: "",
                linkUrl = result.linkUrl ?: "",
            )
        } else {
            Content.Image(
                id = result.id ?: "/",
                imageUrl = result.imageUrl ?: "",
                linkUrl = result.linkUrl ?: "",
            )
        }

        if (result.type == "DialogText") {
            AnnouncementDialogFragment.newInstance(
                announcementType = dialogArgs,
            ).show(transaction, AnnouncementDialogFragment.tagName())
        } else {
            AnnouncementDialogFragment.newInstance(
                announcementType = dialogArgs,
            ).show(transaction, AnnouncementDialogFragment.tagName())
        }
    }

    fun clearState() {
        AnnouncementPreferences().clearIds()
    }

    companion object {
        private val TAG = Companion::class.java.simpleName
    }
}
