package o

import com.belsarel.android.createpost.workmanager.WorkerPostData

/** Told when the user confirms cancelling a pending post upload (UploadViewHolder's cancel button). */
interface UploadCancelListener {
    fun onCancel(workerPostData: WorkerPostData)
}
