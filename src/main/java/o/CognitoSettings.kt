/*
 * Stores the Cognito identity pool ID, identity ID and token by passing them straight through to
 * CognitoPreferences and reading them back from there. The region is not stored; it is fixed in
 * code to AP_SOUTHEAST_1.
 */
package o

import com.amazonaws.regions.Regions

object CognitoSettings {

    fun setIdentityPoolId(identityPoolId: String) {
        CognitoPreferences.setIdentityPoolId(identityPoolId)
    }

    fun setIdentityId(identityId: String) {
        CognitoPreferences.setIdentityId(identityId)
    }

    fun setToken(token: String) {
        CognitoPreferences.setToken(token)
    }
    
    fun getIdentityId(): String {
        return CognitoPreferences.getIdentityId()
    }

    fun getIdentityPoolId(): String {
        return CognitoPreferences.getIdentityPoolId()
    }

    fun getToken(): String {
        return CognitoPreferences.getToken()
    }

    fun getRegion(): Regions {
        return Regions.AP_SOUTHEAST_1
    }
}
