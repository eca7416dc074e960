/*
 * Builds one TransferUtility for S3 transfers on the first request and returns that same instance
 * afterwards. It uses the AWSMobileClient configuration and an S3 client with Cognito cached
 * credentials for the AppConfig region. The client uses HTTPS, three retries, a 30-second connect
 * timeout and no socket timeout.
 */
package o

import android.content.Context
import com.amazonaws.ClientConfiguration
import com.amazonaws.Protocol
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.services.s3.AmazonS3Client

object TransferUtilityProvider {
    private var transferUtility: TransferUtility? = null

    fun transferUtility(context: Context): TransferUtility {
        // Only the first call's context is used to build the utility; later calls ignore theirs.
        if (transferUtility == null)
            transferUtility = TransferUtility.builder()
                .context(context)
                .awsConfiguration(AWSMobileClient.getInstance().configuration)
                .s3Client(s3Client(context)).build()

        return transferUtility!!
    }

    private fun s3Client(context: Context): AmazonS3Client {
        val clientConfig = ClientConfiguration()
        clientConfig.maxErrorRetry = 3
        // The timeout is in milliseconds, so 30000 means 30 seconds.
        clientConfig.connectionTimeout = 30000
        clientConfig.socketTimeout = 0 // disable socket timeout
        clientConfig.protocol = Protocol.HTTPS

        return AmazonS3Client(
            credentialsProvider(context),
            Region.getRegion(AppConfig.getRegion()),
            clientConfig
        )
    }

    private fun credentialsProvider(context: Context): CognitoCachingCredentialsProvider {
        // The same region from AppConfig is used here and for the S3 client, so credentials and
        // bucket access share one region.
        return CognitoCachingCredentialsProvider(
            context,
            CognitoIdentityProviderImpl(),
            AppConfig.getRegion()
        )
    }
}
