/*
 * Once a session is ready, gets an AccountService for it from the provider and calls
 * verifyCredentials(true, false, false), then ClientTransaction on the result. IOException and
 * RuntimeException are swallowed, so a failed check never reaches the caller.
 */
package o;

import com.twitter.sdk.android.core.services.AccountService;

import java.io.IOException;

public class CredentialsVerifier implements SessionCallback<getXVelocity> {

    private final AccountServiceProvider accountServiceProvider;

    public CredentialsVerifier() {
        this(new AccountServiceProvider());
    }

    /**
     * Package-private, so another provider, such as a subclass of AccountServiceProvider, can
     * replace the default.
     */
    CredentialsVerifier(AccountServiceProvider accountServiceProvider) {
        this.accountServiceProvider = accountServiceProvider;
    }

    @Override
    public void onSessionReady(getXVelocity session) {
        final AccountService accountService = accountServiceProvider.getAccountService(session);
        try {
            accountService.verifyCredentials(true, false, false).ClientTransaction();
        } catch (IOException | RuntimeException ignored) {
            // Verification failures are deliberately ignored.
        }
    }

    protected static class AccountServiceProvider {
        public AccountService getAccountService(getXVelocity session) {
            // Builds a new factory and service on every call; nothing is cached.
            return new AccountServiceFactory(session).create();
        }
    }
}
