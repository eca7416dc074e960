package common

import com.belsarel.android.createpost.workmanager.WorkerPostData
import o.PostDataNotifier

/** The post whose video is being compressed for upload (VideoCompressorWorker attaches it): handed on to o.PostDataNotifier. */
object PostDataTracker {

    val instance: PostDataTracker get() = this

    fun attach(data: WorkerPostData) = PostDataNotifier.post(data)
}
