package o

/** The service a PostUploader runs in; stopping the uploads stops it. */
interface UploaderService {
    fun stopSelf()
}

/** The service a MomentUploader runs in (also its Context): it numbers the queued uploads. */
interface UploadService {
    fun nextUploadId(): Long
}
