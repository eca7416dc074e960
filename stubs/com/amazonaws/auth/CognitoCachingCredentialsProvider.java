// Stand-in for the AWS Android SDK (not served by the registry; no Cognito here): credentials for a pool or a developer identity, held as given.
package com.amazonaws.auth;

import android.content.Context;
import com.amazonaws.regions.Regions;

public class CognitoCachingCredentialsProvider {
    private final String identityPoolId;
    private final AWSCognitoIdentityProvider identityProvider;
    private final Regions region;

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
        this.identityPoolId = identityPoolId;
        this.identityProvider = null;
        this.region = region;
    }

    public CognitoCachingCredentialsProvider(Context context, AWSCognitoIdentityProvider provider, Regions region) {
        this.identityPoolId = null;
        this.identityProvider = provider;
        this.region = region;
    }
}
