package o;

/**
 * A page of the sign-in web view (o.CallbackWebViewClient) that failed to load: the web view's error code, its
 * description and the address that failed.
 */
class WebViewError extends Exception {
    private final int errorCode;
    private final String failingUrl;

    WebViewError(int errorCode, String description, String failingUrl) {
        super(description);
        this.errorCode = errorCode;
        this.failingUrl = failingUrl;
    }
}
