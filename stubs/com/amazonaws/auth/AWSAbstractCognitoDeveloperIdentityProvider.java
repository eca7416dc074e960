// Stand-in for the AWS Android SDK (not served by the registry; no Cognito here): holds the developer identity and token the app hands it.
package com.amazonaws.auth;

import com.amazonaws.regions.Regions;

public abstract class AWSAbstractCognitoDeveloperIdentityProvider implements AWSCognitoIdentityProvider {
    protected String identityId;
    protected String token;
    private final String identityPoolId;
    private final Regions region;

    public AWSAbstractCognitoDeveloperIdentityProvider(String accountId, String identityPoolId, Regions region) {
        this.identityPoolId = identityPoolId;
        this.region = region;
    }

    @Override
    public String getIdentityId() {
        return identityId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** The developer provider's name the identity is tied to; none unless a provider names one. */
    public String getProviderName() {
        return null;
    }

    /** Takes a new identity and token. */
    public void update(String identityId, String token) {
        this.identityId = identityId;
        this.token = token;
    }
}
