package common

import com.belsarel.android.createpost.workmanager.WorkerPostData

/** The post whose video is being compressed for upload (VideoCompressorWorker attaches it). */
object PostDataTracker {

    val instance: PostDataTracker get() = this

    var current: WorkerPostData? = null
        private set

    fun attach(data: WorkerPostData) {
        current = data
    }
}
