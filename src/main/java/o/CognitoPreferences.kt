package o

/** The Cognito identity `CognitoSettings` keeps: the pool id, the S3 identity id and its token in PreferencesStore. */
object CognitoPreferences {
    fun setIdentityPoolId(identityPoolId: String) = PreferencesStore.saveIdentityPoolId(identityPoolId)

    fun setIdentityId(identityId: String) = PreferencesStore.saveAwsIdentityId(identityId)

    fun setToken(token: String) = PreferencesStore.saveAwsS3Token(token)

    fun getIdentityId(): String = PreferencesStore.readAwsIdentityId()

    fun getIdentityPoolId(): String = PreferencesStore.readIdentityPoolId()

    fun getToken(): String = PreferencesStore.readAwsS3Token()
}
