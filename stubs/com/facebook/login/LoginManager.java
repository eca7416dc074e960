// Stand-in for Facebook Login (not served by the registry; no Facebook here): nobody is ever logged in, so log-out has nothing to end.
package com.facebook.login;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }
}
