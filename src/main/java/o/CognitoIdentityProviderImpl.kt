package o

import com.amazonaws.auth.AWSAbstractCognitoDeveloperIdentityProvider

/**
 * The uploads' Cognito developer identity: the identity pool, identity id and S3 token that the
 * media-identity call stored in PreferencesStore.
 */
class CognitoIdentityProviderImpl :
    AWSAbstractCognitoDeveloperIdentityProvider(null, PreferencesStore.readIdentityPoolId(), AppConfig.getRegion()) {

    override fun refresh(): String {
        update(PreferencesStore.readAwsIdentityId(), PreferencesStore.readAwsS3Token())
        return token
    }

    override fun getIdentityId(): String? = PreferencesStore.readAwsIdentityId()
}
