/*
 * Callback that receives WorkerPostData delivered by its caller.
 */
package app

import com.belsarel.android.createpost.workmanager.WorkerPostData

interface WorkerPostDataListener {
    fun onWorkerPostData(postData: WorkerPostData)
}
