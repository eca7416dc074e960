package common

import com.belsarel.core_lib.model.Post
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * What the post-upload workers report about one upload, keyed by the upload's requestId.
 */
sealed class UploadEvent(val requestId: Long) {
    class ShowLoading(requestId: Long, val message: String) : UploadEvent(requestId)
    class ProgressEvent(requestId: Long, val message: String) : UploadEvent(requestId)
    /** status 1 marks the transfer complete; percent is its progress so far. */
    class UploadProgress(requestId: Long, val status: Int, val percent: Int) : UploadEvent(requestId)
    class UploadPaused(requestId: Long) : UploadEvent(requestId)
    class UploadFailed(requestId: Long) : UploadEvent(requestId)
    class UploadError(requestId: Long, val message: String) : UploadEvent(requestId)
    class ErrorEvent(requestId: Long, val message: String) : UploadEvent(requestId)
    class PostLoadedEvent(requestId: Long, val post: Post?) : UploadEvent(requestId)
    class CompressionProgress(requestId: Long, val percent: Int) : UploadEvent(requestId)
    class CompressionCancelled(requestId: Long) : UploadEvent(requestId)
}

/** The process-wide channel the upload workers post to; screens observe [events]. */
class UploadEventBus private constructor() {
    private val subject = PublishSubject.create<UploadEvent>()

    fun post(event: UploadEvent) = subject.onNext(event)

    fun events(): Observable<UploadEvent> = subject

    companion object {
        @JvmStatic
        val instance: UploadEventBus by lazy { UploadEventBus() }
    }
}
