// Stand-in for Zendesk Belvedere's MediaResult (not served by the registry): a picked media item, keyed by its uri.
package zendesk.belvedere;

import android.net.Uri;

public class MediaResult {
    private final Uri uri;

    public MediaResult(Uri uri) {
        this.uri = uri;
    }

    /** The item's uri, its identity. */
    public Uri ICustomTabsCallback() {
        return uri;
    }
}
