package core

import android.content.Context
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import o.TransferUtilityProvider
import java.io.File

/**
 * The post media uploads to S3: one shared TransferUtility (o.TransferUtilityProvider) that starts,
 * pauses and resumes transfers by their id.
 */
class S3TransferManager private constructor(private val context: Context) {

    fun upload(bucket: String?, key: String?, file: File): TransferObserver =
        TransferUtilityProvider.transferUtility(context).upload(bucket, key, file)

    fun resume(id: Int): TransferObserver = TransferUtilityProvider.transferUtility(context).resume(id)

    fun pause(id: Int): Boolean = TransferUtilityProvider.transferUtility(context).pause(id)

    companion object {
        @Volatile
        private var instance: S3TransferManager? = null

        fun getInstance(context: Context): S3TransferManager =
            instance ?: synchronized(this) {
                instance ?: S3TransferManager(context.applicationContext).also { instance = it }
            }
    }
}
