/*
 * Supplies an injectable view model factory that passes the application and four repositories, all
 * received through constructor injection, into the stream host view model.
 */
package app

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import o.ChatModerator as ChatModerationRepository
import o.LiveFileUploadRepository
import o.LivePostRepository as LivePostCreateRepository
import o.ReportRepository as ReportUserRepository
import o.StreamHostViewModel as LiveViewModel

class LiveViewModelFactory @Inject constructor(
    private val application: Application,
    private val liveFileUploadRepository: LiveFileUploadRepository,
    private val livePostCreateRepository: LivePostCreateRepository,
    private val reportUserRepository: ReportUserRepository,
    private val chatModerationRepository: ChatModerationRepository
) : ViewModelProvider.AndroidViewModelFactory(application) {
    /**
     * Returns the same view model type whatever modelClass is asked for, casting it to T and
     * passing every dependency in constructor order.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LiveViewModel(
        application,
        liveFileUploadRepository,
        livePostCreateRepository,
        reportUserRepository,
        chatModerationRepository
    ) as T
}
