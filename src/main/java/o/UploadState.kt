package o

import com.belsarel.live.datamodel.LivePost

/** Where the host's live post stands: its cover's upload slot and upload, then the post; the created post on success. */
data class UploadState(val step: UploadStep = UploadStep.IDLE, val post: LivePost? = null)

enum class UploadStep {
    IDLE,
    PREUPLOAD,
    UPLOADING_COVER,
    CREATING_POST,
    SUCCESS,
    ERROR
}
