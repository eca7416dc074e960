package app

import com.amazonaws.regions.Regions
import o.AppConfig
import o.BaseRepository
import o.PreferencesStore

/** The live uploads' Cognito identity (LiveAWSDeveloperAuthenticationProvider): the pool, identity id and S3 token PreferencesStore keeps. */
object LiveCredentialStore {
    fun identityPoolId(): String = PreferencesStore.readIdentityPoolId()

    fun region(): Regions = AppConfig.getRegion()

    fun token(): String = PreferencesStore.readAwsS3Token()

    fun saveToken(token: String) = PreferencesStore.saveAwsS3Token(token)

    fun identityId(): String = PreferencesStore.readAwsIdentityId()

    fun saveIdentityId(identityId: String) = PreferencesStore.saveAwsIdentityId(identityId)
}

/** A client for the server at [baseUrl]; [onQA] is the code's QA flag (every server is the configured one). */
open class BaseApiClient(baseUrl: String, onQA: Boolean) : BaseRepository(baseUrl, isDev = onQA)
