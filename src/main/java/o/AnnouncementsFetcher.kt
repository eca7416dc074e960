/*
 * Fetches announcements for a feature tag and screen location on an IO thread and hands the result
 * to a callback on the main thread. Errors are only logged, so the callback is not called on
 * failure.
 */
package o

import com.belsarel.commons.repository.network.response.AnnouncementsResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AnnouncementsFetcher @Inject constructor(private val remote: AnnouncementsRemote) {

    val tag =
        this::class.java.simpleName

    fun getAnnouncements(
        featureTag: String,
        screenLocation: String,
        callback: (AnnouncementsResponse) -> Unit,
    ): Disposable {
        // The caller owns the returned Disposable and must dispose it to drop the pending
        // callback.
        return remote.getAnnouncements(featureTag, screenLocation)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    AppLogger.getInstance().logError(tag, "Error :: ${it.localizedMessage}", it)
                },
                onSuccess = {
                    it?.let {
                        // Missing data is replaced by a default AnnouncementsResponse, so the
                        // callback always receives a non-null value.
                        callback(it.data ?: AnnouncementsResponse())
                    }
                }
            )
    }
}
