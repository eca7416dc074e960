// Stand-in for the AWS Android SDK (not served by the registry): who answers for the Cognito identity and its token.
package com.amazonaws.auth;

public interface AWSCognitoIdentityProvider {
    String getIdentityId();

    String refresh();
}
