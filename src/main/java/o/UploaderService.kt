package o

/** The service a PostUploader runs in; stopping the uploads stops it. */
interface UploaderService {
    fun stopSelf()
}
