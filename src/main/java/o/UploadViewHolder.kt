/*
 * Shows one pending post upload in a recycler list, with a thumbnail, title, progress and a cancel
 * button. bind stores the WorkerPostData and draws its status with zero progress. updateStatus can
 * then be called again with live progress to switch between the progress, failed and network-wait
 * layouts. The cancel button asks for confirmation first. It then passes the last bound data to
 * the listener, if both are set.
 */
package o

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.belsarel.R
import com.belsarel.android.createpost.workmanager.WorkerPostData
import app.BaseRecyclerAdapter as RecyclerList

class UploadViewHolder (view: View,private val listener: UploadCancelListener?) : RecyclerList.ViewHolder(view) {

    /**
     * The last bound item, read by the cancel confirmation; cancelling before any bind does
     * nothing.
     */
    private var workerPostData: WorkerPostData? = null

    private val postImage: ImageView = view.findViewById(R.id.postIV)
    private val uploadingLabel: TextView = view.findViewById(R.id.uploadingLBL)
    private val failedLabel: TextView = view.findViewById(R.id.failedLBL)
    private val titleText: TextView = view.findViewById(R.id.titleTXT)
    /**
     * Looked up as an ImageView but only used as a View, for clicks and visibility.
     */
    private val cancelButton: View = view.findViewById<ImageView>(R.id.cancelBTN)
    private val progressBar: ProgressBar = view.findViewById(R.id.progressBar)
    private val waitProgressBar: ProgressBar = view.findViewById(R.id.waitProgressBar)
    private val percentageText: TextView = view.findViewById(R.id.tv_percentage)

    init {
        // The handler is set once per holder and reads workerPostData at click time, so it acts on
        // whichever item was bound last.
        cancelButton.setClickAction {
            cancelButton.context.showConfirmDialog(
                message = cancelButton.context.getString(R.string.message_cancel_post),
                onPositive = {
                    workerPostData?.also {
                        listener?.onCancel(it)
                    }
                }
            )
        }
    }

    fun bind(uploading: WorkerPostData) {
        workerPostData = uploading
        titleText.text = uploading.title
        // Hides the title row when the title is empty.
        titleText.visibility = if (titleText.text.isEmpty()) View.GONE else View.VISIBLE
        postImage.loadImageCenterCrop(uploading.forDisplayImage)
        // Null files count as zero, which leads updateStatus to the single-item label.
        val count = uploading.files?.size ?: 0
        updateStatus(uploading.status, 0, uploading.processingCount, count)
    }

    /**
     * Switches to the spinning wait bar with the given text; it leaves failedLabel and
     * cancelButton as they were.
     */
    fun showMessage(message: String) {
        waitProgressBar.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        percentageText.visibility = View.GONE
        uploadingLabel.text = message
    }

    fun updateStatus(status: UploadStatus, progress: Int, current: Int, total: Int) {
        // The wait bar always spins, while the main bar always shows a set value.
        waitProgressBar.isIndeterminate = true
        progressBar.isIndeterminate = false
        when (status) {
            UploadStatus.COMPRESSING, UploadStatus.UPLOADING -> {
                progressBar.progress = progress
                // Progress 0 shows no percentage and the wait spinner; 45 shows "45%" and the
                // filled bar instead.
                percentageText.text = if (progress > 0) "$progress%" else ""
                // With more than one file the label reads current of total, for example 2 of 5. A
                // single file shows "uploading" once progress is above 0, and "please wait" before
                // that.
                uploadingLabel.text = if (total > 1) {
                    val text = uploadingLabel.resources.getString(R.string.upload_post_uploading_with_count, current, total)
                    text
                } else {
                    ResourceHelper.getBindString(if (progress > 0) R.string.upload_post_uploading else R.string.upload_post_please_wait)
                }
                waitProgressBar.visibility = if (progress == 0) View.VISIBLE else View.GONE
                progressBar.visibility = if (progress == 0) View.GONE else View.VISIBLE
                failedLabel.hide()
                uploadingLabel.show()
                cancelButton.show()
            }

            // Shows the failure text with the cancel button and hides both progress bars.
            UploadStatus.FAILED -> {
                failedLabel.text = ResourceHelper.getBindString(R.string.upload_failed_message)
                failedLabel.show()
                uploadingLabel.hide()
                cancelButton.show()
                progressBar.hide()
                waitProgressBar.hide()
            }

            // Shows the network-search text and keeps the spinner visible so the row still looks
            // busy.
            UploadStatus.UPLOAD_INTERRUPTED -> {
                failedLabel.text = ResourceHelper.getBindString(R.string.searching_for_network)
                failedLabel.show()
                cancelButton.show()
                uploadingLabel.hide()
                progressBar.hide()
                waitProgressBar.show()
            }

            else -> {
            }
        }
    }
}
